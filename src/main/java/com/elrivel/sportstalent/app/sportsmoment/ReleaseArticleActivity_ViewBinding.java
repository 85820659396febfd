/*
 * Wires ReleaseArticleActivity's views for ButterKnife. The constructor looks up each view by id
 * and casts it into the target's field. For five clickable views it also attaches a debounced
 * listener that forwards to target.onClick. Those five views are kept in private fields so unbind
 * can remove their listeners. unbind then clears every target field and listener and drops the
 * target, so a second call fails.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.OneKeyShare;
import com.elrivel.sportstalent.widget.TitleBar;

/**
 * 发布图文
 */
public class ReleaseArticleActivity_ViewBinding<T extends ReleaseArticleActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners that the constructor sets.
   */
  private View itemTagView;
  private View itemLocationView;
  private View itemPublishView;
  private View articleImageView;
  private View itemDashangView;

  public ReleaseArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.articleContent = finder.findRequiredViewAsType(source, R.id.article_content, "field 'articleContent'", EditText.class);
    target.itemTagName = finder.findRequiredViewAsType(source, R.id.item_tag_name, "field 'itemTagName'", TextView.class);

    View view;
    // For click targets the view is found once, cast into the field and kept locally, because both
    // the field and the listener need it.
    view = finder.findRequiredView(source, R.id.item_tag, "field 'itemTag' and method 'onClick'");
    target.itemTag = finder.castView(view, R.id.item_tag, "field 'itemTag'", RelativeLayout.class);
    itemTagView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward the clicked view to the same target.onClick.
        target.onClick(p0);
      }
    });
    target.itemLocationLabel = finder.findRequiredViewAsType(source, R.id.item_location_label, "field 'itemLocationLabel'", TextView.class);

    view = finder.findRequiredView(source, R.id.item_location, "field 'itemLocation' and method 'onClick'");
    target.itemLocation = finder.castView(view, R.id.item_location, "field 'itemLocation'", RelativeLayout.class);
    itemLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemPublishLabel = finder.findRequiredViewAsType(source, R.id.item_publish_label, "field 'itemPublishLabel'", TextView.class);

    view = finder.findRequiredView(source, R.id.item_publish, "field 'itemPublish' and method 'onClick'");
    target.itemPublish = finder.castView(view, R.id.item_publish, "field 'itemPublish'", LinearLayout.class);
    itemPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.article_image, "field 'articleImage' and method 'onClick'");
    target.articleImage = finder.castView(view, R.id.article_image, "field 'articleImage'", ImageView.class);
    articleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.item_dashang, "field 'itemDashang' and method 'onClick'");
    target.itemDashang = finder.castView(view, R.id.item_dashang, "field 'itemDashang'", RelativeLayout.class);
    itemDashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemDashangLabel = finder.findRequiredViewAsType(source, R.id.item_dashang_label, "field 'itemDashangLabel'", TextView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", OneKeyShare.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views.
    target.titleBar = null;
    target.articleContent = null;
    target.itemTagName = null;
    target.itemTag = null;
    target.itemLocationLabel = null;
    target.itemLocation = null;
    target.itemPublishLabel = null;
    target.itemPublish = null;
    target.articleImage = null;
    target.itemDashang = null;
    target.itemDashangLabel = null;
    target.share = null;

    // Listeners are removed before the view references are dropped. The anonymous listeners
    // capture the target, so afterwards the views no longer reach the activity through them.
    itemTagView.setOnClickListener(null);
    itemTagView = null;
    itemLocationView.setOnClickListener(null);
    itemLocationView = null;
    itemPublishView.setOnClickListener(null);
    itemPublishView = null;
    articleImageView.setOnClickListener(null);
    articleImageView = null;
    itemDashangView.setOnClickListener(null);
    itemDashangView = null;

    // Cleared last; this marks the binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
