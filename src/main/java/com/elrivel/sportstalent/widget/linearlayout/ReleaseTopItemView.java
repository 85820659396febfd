/*
 * Shows one numbered tile with a picture slot, a label and a text box, inflated from
 * layout_release_top_item into itself, and reports its text and picture to an
 * OnDataSetChangedListener. The number is kept both in index and as a tag under
 * R.id.top_tag_position. Every callback reads that tag as the index, so setIndex must run before
 * text is typed or a picture is set while a listener is attached. Setting a picture hides the
 * label and the number and dims the text box.
 */
package com.elrivel.sportstalent.widget.linearlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

public class ReleaseTopItemView extends LinearLayout {

    protected Context context;
    protected ImageView image;
    protected TextView label;
    protected EditText addContent;

    protected TextView numberView;// 切换顶部编号显示

    protected LayoutInflater layoutInflater;

    /**
     * Opacity given to the text box once a picture is shown.
     */
    private final float alpha = 0.4f;


    private int minWidth;
    private float widthDimension;
    private int margin = 10;

    /**
     * -1 means no number has been assigned; only the index constructor and setIndex change it.
     */
    protected int index = -1;

    protected OnDataSetChangedListener onDataSetChangedListener;
    private Uri uri;

    public ReleaseTopItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * index is assigned before initView, which then calls setIndex to set the tag and the number.
     */
    public ReleaseTopItemView(Context context, int index) {
        super(context);
        this.context = context;
        this.index = index;
        initView();
    }

    public ReleaseTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ReleaseTopItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        // Width wraps the content and height fills the parent.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        if (layoutInflater == null) layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true the layout's views are added to this view and the returned view
        // is this, so the finds below search its new children.
        final View view = layoutInflater.inflate(R.layout.layout_release_top_item, this, true);

        this.image = (ImageView) view.findViewById(R.id.item_backgroud);

        this.label = (TextView) view.findViewById(R.id.item_addPicture);

        this.addContent = (EditText) view.findViewById(R.id.item_addContent);


        this.addContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only non-blank text is reported, so clearing the box sends no callback.
                if (onDataSetChangedListener != null) {
                    final String value = addContent.getText().toString().trim();
                    if (!"".equals(value)) {
                        onDataSetChangedListener.onChangedOfDescribe(ReleaseTopItemView.this, (Integer) getTag(R.id.top_tag_position), value);
                    }
                }
            }
        });

        this.numberView = (TextView) view.findViewById(R.id.item_number);

        if (-1 != index) {
            setIndex(index);
        }

    }

    public void setIndex(int idx) {
        index = idx;
        // This tag is the value every callback reports as the index.
        setTag(R.id.top_tag_position, new Integer(index));
        // Concatenating with "" turns the number into text; passing an int to setText would be
        // read as a resource id.
        numberView.setText("" + idx);
    }

    public int getIndex() {
        return index;
    }

    public ImageView getImage() {
        return image;
    }


    @Deprecated
    public void setImage(Bitmap bitmap) {
        // Same display changes as setImageURI, but with a bitmap: no uri is stored and no listener
        // is called.
        label.setVisibility(View.INVISIBLE);

        addContent.setAlpha(alpha);
        addContent.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        numberView.setVisibility(View.INVISIBLE);

        this.image.setVisibility(View.VISIBLE);
        this.image.setImageBitmap(bitmap);
    }

    public void setImageURI(Uri uri) {
        label.setVisibility(View.INVISIBLE);

        addContent.setAlpha(alpha);
        addContent.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        numberView.setVisibility(View.INVISIBLE);

        this.image.setVisibility(View.VISIBLE);
        this.image.setImageURI(uri);
        this.uri = uri;

        // The media is reported first, then any non-blank text already in the box, so the listener
        // receives both for this index.
        if (onDataSetChangedListener != null) {
            onDataSetChangedListener.onChangedOfMedia(this, (Integer) getTag(R.id.top_tag_position), uri);
            String text = addContent.getText().toString().trim();
            if (!"".equals(text)) {
                onDataSetChangedListener.onChangedOfDescribe(this, (Integer) getTag(R.id.top_tag_position), text);
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Trimmed, so spaces-only text comes back as an empty string.
     */
    public String getContent() {
        return addContent.getText().toString().trim();
    }

    /**
     * Returns the box itself, so callers can read or change it directly; changes still pass
     * through the watcher.
     */
    public EditText obtainContent() {
        return addContent;
    }

    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        onDataSetChangedListener = listener;
    }
}
