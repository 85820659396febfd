/*
 * Builds one vertical item for the bottom strip of a release screen: it inflates a layout holding
 * a background image, a number label, a content label and a remove icon. The item's index is shown
 * as text whenever it is set, either through the index constructor or later through setIndex.
 * setImageURI and setContent reveal and fill the image and text, and the caller attaches its own
 * handler to getRemoveView.
 */
package com.elrivel.sportstalent.widget.relativelayout;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

public class ReleaseBottomItemView extends LinearLayout {
    /**
     * -1 means no index yet, and initView skips the number label in that case.
     */
    protected int index = -1;
    protected LayoutInflater layoutInflater;
    protected TextView numberView;
    protected ImageView image;
    protected TextView content;
    protected ImageView removeView;


    protected Context context;

    public ReleaseBottomItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ReleaseBottomItemView(Context context, int index) {
        super(context);
        this.context = context;
        this.index = index;
        initView();
    }

    public ReleaseBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ReleaseBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Every constructor stores context before calling this, because the inflater is taken from it;
     * children are inflated directly into this LinearLayout.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setPadding(5,0,5,0);
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = layoutInflater.inflate(R.layout.layout_release_bottom_item, this);

        image = (ImageView)view.findViewById(R.id.item_backgroud);
        numberView = (TextView)view.findViewById(R.id.item_number);
        content = (TextView)view.findViewById(R.id.item_content);
        removeView = (ImageView)view.findViewById(R.id.item_remove);

        // Only the (context, index) constructor sets index before initView runs, so only that path
        // shows a number at creation.
        if(-1 != index){
            setIndex(index);
        }
    }

    public void setIndex(int index) {
        this.index = index;
        // Shown as decimal text, so index 3 displays "3".
        numberView.setText(index+"");
    }

    public int getIndex() {
        return index;
    }

    public ImageView getRemoveView() {
        return removeView;
    }

    /**
     * The image is made visible before the URI is applied, whatever visibility the layout starts
     * with.
     */
    public void setImageURI(Uri uri){
        image.setVisibility(VISIBLE);
        image.setImageURI(uri);
    }

    /**
     * The text view is likewise made visible before the new content is set.
     */
    public void setContent(CharSequence pContent){
        content.setVisibility(VISIBLE);
        content.setText(pContent);
    }

}
