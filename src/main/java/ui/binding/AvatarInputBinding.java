/*
 * Abstract base for the avatar input layout binding. It holds the three view references that a
 * subclass extracts from the inflated tree. Its static inflate methods inflate the layout through
 * the data-binding framework and return the binding the framework builds for it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;

public abstract class AvatarInputBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final ShapeableImageView preview;

    /**
     * localFieldCount is the number of observable fields the subclass watches. AvatarFormBinding
     * passes 0.
     */
    protected AvatarInputBinding(Object bindingComponent, View root, int localFieldCount,
            ShapeableImageView avatar, TextInputEditText nameInput, ShapeableImageView preview) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameInput = nameInput;
        this.preview = preview;
    }

    @NonNull
    public static AvatarInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument form, passing the framework's default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // Inflates the avatar input layout and returns the framework's binding as this type.
        // attachToParent decides whether the root is added to root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.avatarInput, root, attachToParent, component);
    }
}
