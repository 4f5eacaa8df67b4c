/*
 * Lets the user type a signature or initials and pick a font style for them from a horizontal
 * pager, then returns the choice to the caller. onCreate binds the layout, then initialize runs a
 * fixed sequence: read the intent extras, set up input limits and the page callback, observe the
 * view model, and fill the pager. Selecting a page writes fontIndex into the view model, and its
 * observer restyles the hidden text view. The selected user's first name feeds firstName. The Done
 * button checks that name, measures the text, stores a trimmed bitmap and finishes with the id and
 * the typed text.
 */
package com.zoho.sign.sdk.profile.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import adapter.SelectTextImagePagerAdapter
import base.BaseSignActivity
import com.zoho.sign.sdk.extension.SelectTextImageFontStyle
import databinding.SelectTextImageBinding
import decoration.PagerItemDecoration
import fragment.FontStylePageFragment
import res.DimensionIds
import res.ErrorMessages
import res.LayoutResources
import util.computeTextBounds
import util.fitBitmap
import util.getScreenWidth
import util.orDefault
import util.showMessage
import viewmodel.SelectTextImageViewModel

class SignSDKSelectTextImageActivity : BaseSignActivity() {

    private lateinit var viewModel: SelectTextImageViewModel
    private lateinit var binding: SelectTextImageBinding
    private lateinit var viewPagerAdapter: SelectTextImagePagerAdapter
    private lateinit var viewPager2Callback: ViewPager2.OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutResources.SELECT_TEXT_IMAGE_LAYOUT)
        initialize(savedInstanceState)
    }

    // Base size depends on the font style, then scaled by the screen factor when available
    private fun getFontSize(position: Int): Int {
        // Positions 0 and 2 start from 65 and position 1 from 50. Any other position leaves
        // fontSize at its previous value.
        when (position) {
            0, 2 -> {
                viewModel.fontSize = 65
                val screenWidth = getScreenWidth(this)
                if (screenWidth != 0f) {
                    // The base is multiplied by a third of the screen width, so a width of 6f
                    // gives 65 * 2.0 = 130.
                    viewModel.fontSize = ( viewModel.fontSize  * (screenWidth / 3)).toInt()
                }
            }
            1 -> {
                viewModel.fontSize = 50
                val screenWidth = getScreenWidth(this)
                if (screenWidth != 0f) {
                    viewModel.fontSize =  (viewModel.fontSize  * (screenWidth / 3)).toInt()
                }
            }
        }
        return viewModel.fontSize
    }

    private fun initialize(savedInstanceState: Bundle?) {
        // Order matters here. The view model must exist before the extras are stored in it, and
        // type must be read before setupTextInput and updateTitle branch on it.
        bindViewModel()
        readIntentExtras(savedInstanceState)
        setupTextInput()
        updateTitle()
        bindClickListeners()
        observeViewModel()
        setupPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on setupTextInput having already initialized the lateinit callback.
        binding.pager.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    private fun onFirstNameChanged(firstName: String?) {
        // The name is cleared when it is empty, or when the view model is locked or completed.
        if(firstName == null || firstName.length <= 0 || viewModel.isLocked || viewModel.isCompleted){
            viewModel.firstName.value = ""
            return
        }
        // Signatures keep the full name. Any other type keeps only the first character, so "Alex"
        // becomes "A".
        viewModel.firstName.value = if(viewModel.type == "signature") firstName else firstName[0].toString()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(SelectTextImageViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    private fun setupPager(){
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(DisplayMetrics())
        viewPagerAdapter = SelectTextImagePagerAdapter(this)
        binding.pager.adapter = viewPagerAdapter
        configurePager()
        // One fragment is added per font style, in ordinal order. A page's position therefore
        // equals the ordinal that applyFontStyle uses to index values().
        SelectTextImageFontStyle.values().forEach {
            val pageFragment: FontStylePageFragment =
                FontStylePageFragment.newInstance(viewModel.type, it.ordinal)
            viewPagerAdapter.addFragment(pageFragment)
        }
    }

    private fun configurePager(){
        binding.pager.offscreenPageLimit = 1
        // This is the distance each neighbouring page is pulled toward the centre, so part of the
        // next page stays visible.
        val nextItemVisiblePx = resources.getDimension(DimensionIds.NEXT_ITEM_VISIBLE).toFloat() + resources.getDimension(DimensionIds.PAGE_ITEM_OFF_SET).toFloat()
        // A page at position 1 is shifted left by nextItemVisiblePx and drawn at 0.75 of its
        // height. The centred page at position 0 is left untouched.
        val pageTransformer = ViewPager2.PageTransformer { page: View?, position: Float ->
            page!!.translationX = -nextItemVisiblePx * position
            page.scaleY = 1 - 0.25f * Math.abs(position)
        }
        val itemDecoration = PagerItemDecoration(this, DimensionIds.PAGE_ITEM_OFF_SET)
        binding.pager.setPageTransformer(pageTransformer)
        binding.pager.addItemDecoration(itemDecoration)
    }


    private fun updateTitle() {
        if (viewModel.type != null) {
            val stringId = if (viewModel.type == "signature") ErrorMessages.SIGNATURE_TITLE else ErrorMessages.INITIAL_TITLE
            binding.title = resources.getString(stringId)
        }
    }

    private fun readIntentExtras(savedInstanceState: Bundle?) {
        // Extras are read only on first creation. After recreation, the retained view model still
        // holds the earlier values.
        if (savedInstanceState == null) {
            viewModel.isHost = intent.getBooleanExtra("is_host", false)
            viewModel.isGuest = intent.getBooleanExtra("Guest", false)
            viewModel.id = intent.getIntExtra("id", 0)
            viewModel.type = intent.getStringExtra("type")
            viewModel.category = intent.getStringExtra("category")
        }
    }

    private fun setupTextInput() {
        val maxLength = if (viewModel.type == "signature") viewModel.signatureMaxLength else viewModel.initialMaxLength
        // The same length filter is shared by the visible input and the hidden text view, so the
        // rendered text can never exceed what can be typed.
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        binding.input.filters = fArray
        binding.selectTextImageHiddenText.filters = fArray
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            // The page position becomes the font index, which triggers the fontIndex observer and
            // therefore applyFontStyle.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setFontIndex(position)
            }
        }
        binding.pager.registerOnPageChangeCallback(viewPager2Callback)
    }

    private fun bindClickListeners() {
        binding.done.setOnClickListener { returnResult() }
        binding.backButtonInclude.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.firstName.observe(this){
            // When the name is null or empty, the hint is chosen by type. A non-empty name leaves
            // the hint unchanged.
            if(it == null || it.length <= 0){
                val stringId: Int = if (viewModel.type == "signature") ErrorMessages.DRAW_SIGNATURE else ErrorMessages.DRAW_INITIAL
                binding.input.setHint(getString(stringId))
            }
        }
        viewModel.fontIndex.observe(this){
            applyFontStyle(it)
        }
        // Each change of the selected user re-derives firstName, which is then subject to the lock
        // and completion checks.
        viewModel.selectedUser.observe(this) {
            onFirstNameChanged(it?.firstName)
        }
    }

    private fun showInitialError() {
        val errorMessage = if (viewModel.type == "signature") getString(ErrorMessages.ENTER_SIGNATURE_ERROR) else getString(ErrorMessages.ENTER_INITIAL_ERROR)
        showMessage(this, errorMessage)
    }

    private fun applyFontStyle(fontIndex: Int) {
        try {
            val selectTextImageFontStyle = SelectTextImageFontStyle.values()
            // An index outside values() throws here, and the catch below swallows it and leaves
            // the style unchanged.
            binding.selectTextImageHiddenText.typeface = selectTextImageFontStyle[fontIndex].getTypeface(this)
            // Auto-size runs from 16 sp up to the size from getFontSize in 1 sp steps. The maximum
            // is computed from the view model's current fontIndex, not from the parameter.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.selectTextImageHiddenText,
                16,
                getFontSize(orDefault(viewModel.fontIndex.value)),
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun returnResult(){
        // A null or empty name shows a type-specific error and keeps the screen open.
        if(viewModel.firstName.value == null || viewModel.firstName.value?.isEmpty() == true){
            showInitialError()
            return
        }
        // Bounds are measured from the hidden, auto-sized text view in the view model's textMode
        // before any bitmap work.
        val bounds = computeTextBounds(binding.selectTextImageHiddenText, this, viewModel.textMode)
        viewModel.setTextBounds(bounds)
        viewModel.bitmap?.let { bitmap ->
            processBitmap(bitmap){ trimedBitmap ->
                val value = fitBitmap(trimedBitmap, viewModel.scale - 1)
                contextHolder.setTrimmedBitmap(value)
            }
        }

        // The result carries the id and the typed text, trimmed, under the key "type". If
        // typedText is null, that extra is null.
        val i = Intent()
        i.putExtra("id", viewModel.id)
        i.putExtra("type", viewModel.typedText?.trim())
        setResult(RESULT_OK, i)
        finish()
    }

}
