/*
 * Looks up the title bar, toggle and two text fields by id, stores them in the activity's fields,
 * and routes toggle clicks to the activity's onClick. unbind clears those fields and the click
 * listener, and calling it a second time throws.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.ToggleButton;

public class DredgeAnswerActivity_ViewBinding<T extends DredgeAnswerActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can take the click listener off the toggle.
   */
  private View toggleView;

  public DredgeAnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Looked up as a plain View first, so the same view gets the click listener and is also cast
    // into the toggle field.
    view = finder.findRequiredView(source, R.id.toggle, "field 'toggle' and method 'onClick'");
    target.toggle = finder.castView(view, R.id.toggle, "field 'toggle'", ToggleButton.class);
    toggleView = view;
    // The debouncing listener drops taps that come in quick succession before passing them on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerQuestion = finder.findRequiredViewAsType(source, R.id.answer_question, "field 'answerQuestion'", EditText.class);
    target.answerPrice = finder.findRequiredViewAsType(source, R.id.answer_price, "field 'answerPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.toggle = null;
    target.answerQuestion = null;
    target.answerPrice = null;

    toggleView.setOnClickListener(null);
    toggleView = null;

    this.target = null;
  }
}
