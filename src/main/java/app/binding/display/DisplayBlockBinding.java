/*
 * Declares the eight views of the display block layout as final fields that the constructor sets
 * once, plus a view model slot that subclasses fill through setViewModel.
 */
package app.binding.display;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.connection.viewmodel.DisplayViewModel;

import com.meltaren.common.views.LiveKnob;

public abstract class DisplayBlockBinding extends ViewDataBinding {

  public final TextView caption;

  public final ConstraintLayout container;

  public final TextView detail;

  public final TextView label;

  public final LiveKnob knob;

  public final TextView subtitle;

  public final TextView title;

  public final TextView unit;

  protected DisplayViewModel viewModel;

  /**
   * Views arrive in the order label, knob, caption, unit, title, container, subtitle, detail,
   * which differs from the field order, so a subclass must pass them in exactly this sequence.
   */
  protected DisplayBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, LiveKnob knob, TextView caption, TextView unit, TextView title,
      ConstraintLayout container, TextView subtitle, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.label = label;
    this.knob = knob;
    this.unit = unit;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  public abstract void setViewModel(DisplayViewModel viewModel);
}
