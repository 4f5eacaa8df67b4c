/*
 * Shows KBA questions, each with a nested list of its answer options built by KbaOptionsAdapter.
 * Each bind creates a fresh options adapter seeded with the question's stored selectedAnswer, so a
 * choice survives rebinding and recycling. When an option is tapped, onOptionSelected takes the
 * question index from the fragment's current page, not from the row. It then stores the answer in
 * the model, refreshes the options and reports a DomainKBAAnswersModel to the listener, if one is
 * set.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.confirm.KbaFragment
import com.zoho.sign.sdk.editor.model.DomainKBAAnswersModel
import com.zoho.sign.sdk.editor.model.DomainKBAQuestionsModel
import ui.binding.RecyclerItemBinding

class KbaQuestionsAdapter(
    private val itemList: List<DomainKBAQuestionsModel>,
    private val parentFragment: KbaFragment,
) : RecyclerView.Adapter<KbaQuestionsAdapter.QuestionViewHolder>() {
    /**
     * Holds only the options adapter created most recently; every bind overwrites it.
     */
    private lateinit var optionsAdapter: KbaOptionsAdapter
    private var answerListener: OnAnswerSelectedListener? = null
    /**
     * Stays -1 until the first option is picked, then holds the index of the last answered
     * question.
     */
    private var selectedQuestion = -1

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.questionTextView.text = itemList[position].prompt
        val options = itemList[position].answer
        val selectedOption = itemList[holder.bindingAdapterPosition].selectedAnswer
        val context = parentFragment.requireContext()
        // A new adapter is built on every bind, so any selection shown comes from the model and
        // not from an earlier adapter.
        optionsAdapter = KbaOptionsAdapter(options, this, selectedOption, context)
        holder.optionsListView.adapter = optionsAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = RecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    class QuestionViewHolder(binding: RecyclerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val questionTextView: TextView = binding.emptyText
        val optionsListView: RecyclerView = binding.listView
    }

    fun setAnswerListener(selectedAnswerListener: OnAnswerSelectedListener) {
        answerListener = selectedAnswerListener
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * The fragment's current page must be a valid index into itemList. For example, on page 2 with
     * option 1 tapped, question 2 stores selectedAnswer 1, and the listener receives question
     * number 3 with that question's type and the text of answer 1.
     */
    fun onOptionSelected(position: Int, childAdapter: KbaOptionsAdapter) {
        selectedQuestion = parentFragment.currentPage()
        itemList[selectedQuestion].selectedAnswer = position
        childAdapter.selectOption(position)
        answerListener?.onAnswerSelected(
            DomainKBAAnswersModel(
                selectedQuestion + 1,
                itemList[selectedQuestion].type,
                itemList[selectedQuestion].answer[position]
            )
        )
    }

}
