/*
 * Declares an abstract data-binding base for a card layout. It keeps final references to six views
 * handed in by a subclass constructor. It also holds three bindable values, a start Float, an end
 * Float and a String label, which only a concrete subclass can set through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final MaterialTextView titleText;

  @Bindable
  protected Float mStartValue;

  @Bindable
  protected String mLabel;

  @Bindable
  protected Float mEndValue;

  /**
   * Subclasses pass in views they have already located, and the base stores them as given. Each
   * one must match the declared widget type and, per the annotations, must not be null.
   */
  protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnailImage, FrameLayout contentContainer,
      ShapeableImageView avatarImage, ShapeableImageView badgeImage,
      ConstraintLayout detailsLayout, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.contentContainer = contentContainer;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
  }

  /**
   * The parameters are boxed Float and String values that may be null, so each implementation must
   * handle an unset start, label or end value.
   */
  public abstract void setStartValue(@Nullable Float startValue);

  public abstract void setLabel(@Nullable String label);

  public abstract void setEndValue(@Nullable Float endValue);
}
