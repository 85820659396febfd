/*
 * Builds a vertical editor that mixes text boxes with picture and video-cover items. Each child's
 * hashCode is stored as its tag under R.id.release_sport_tag_attribute and serves as its key in
 * two collections: internalDataSet maps the key to a MediaDataSetBean holding text or a Uri with
 * its type, and indexDataSet lists keys in the order views were appended. Every add appends at the
 * end: a trailing box with no text is first passed to removeView, a media add then calls looper to
 * put a fresh focused box after the item, and inspectOriginTextExistEmpty clears empty boxes other
 * than the last. Tapping the layout runs looper, and the two listeners hear about text, media and
 * box changes.
 */
package com.elrivel.sportstalent.widget.linearlayout;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MediaAndTextView extends LinearLayout {
    protected static final String TAG = MediaAndTextView.class.getSimpleName();

    /**
     * Type codes stored in MediaDataSetBean.type and matched by obtainMediaOfTypeDataSetCount;
     * TYPE_CONTENT is set only by addContent.
     */
    public static final int TYPE_PICTURE = 0x10;
    public static final int TYPE_COVER_OF_VIDEO = 0x11;
    public static final int TYPE_CONTENT = 0x12;

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected OnDataSetChangedListener onDataSetChangedListener;
    protected OnItemClickListener onItemClickListener;
    protected InputMethodManager inputMethodManager;

    /**
     * Stays -1 until the first add or click; each add or click overwrites it from the current
     * child count, and looper passes it to onItemClick.
     */
    protected int currentIndex = -1;

    /**
     * A TreeMap iterates in ascending key order, and keys are hashCodes, so iterating this map
     * does not follow the order of the children on screen.
     */
    private TreeMap<Integer, MediaDataSetBean> internalDataSet = new TreeMap<>();
    /**
     * looper and the add methods append keys here; removeIndexDataSet and
     * inspectOriginTextExistEmpty take them back out.
     */
    private ArrayList<Integer> indexDataSet = new ArrayList<>();

    /**
     * initialized registers this on the layout itself, so taps on the layout run looper.
     */
    protected final OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            looper();
        }
    };

    /**
     * 当单击的时候：首先判断，判断viewGroup内是否没有view，如果没有，那么直接添加 editText
     * 如果有的话，那么判断最后一个view是否为editText，如果不是，那么直接添加editText
     * 如果是，查看最后一个view的editText的文本是否为空，如果为空，那么该editText就被remove了，
     * 此效果是：如果前一个是文本，那么不添加editText
     * 如果前一个是imageView，那么添加editText
     */
    private void looper() {
        // When count is 0, count - 1 is -1 and getChildAt returns null, so lastView fails the
        // instanceof test and only the first branch can run.
        int count = computeChildCount();//取得viewGroup内view的个数
        View lastView = getChildAt(count - 1);
        // A new box is built on every call, though the middle branch never uses it.
        EditText editView = obtainDefaultView(context);

        // Empty layout: the new box goes at index 0, is recorded and focused with the keyboard
        // shown, and is reported as TEXT.
        if (count < 1) {
            currentIndex = count;

            // Must run before addView: it sets the tag that removeView and
            // inspectOriginTextExistEmpty later read back as the key.
            addEditTextListener(editView, count);

            addView(editView);

            indexDataSet.add(editView.hashCode());

            showSoftInputOfEditText(editView);

            if (onItemClickListener != null) onItemClickListener.onItemClick(this, Type.TEXT, editView, count);

        } else if (lastView instanceof EditText) {
            //lastView是否为"",如果类型是等于空，那么就移除
            if ("".equals(((EditText) lastView).getText().toString().trim())) {
                // The tag is unboxed to int here; boxes made by looper or addContent always carry
                // it from addEditTextListener.
                removeView(lastView, (Integer) lastView.getTag(R.id.release_sport_tag_attribute));
            }
            // Read after the possible removal: for [image, empty box] this becomes 1, while for
            // [image, "hi"] it stays 2. So a second tap on an untouched new box removes it again.
            currentIndex = computeChildCount();

            if (onItemClickListener != null) {
                // The layout requests focus only when a listener is set, just before the listener
                // is told NONE with a null view and currentIndex.
                requestFocus();
                onItemClickListener.onItemClick(this, Type.NONE, null, currentIndex);
            }

        } else { //最后一个不是文字编辑框
            currentIndex = count; //更新currentIndex的值

            // Same steps as the empty case, so every media item at the end gets a box after it.
            addEditTextListener(editView, count);

            addView(editView);

            indexDataSet.add(editView.hashCode());

            showSoftInputOfEditText(editView);

            if (onItemClickListener != null) onItemClickListener.onItemClick(this, Type.TEXT, editView, count);

        }
    }

    /**
     * 检测临时内容是否存在空对象，为了避免出现，不存在文本
     */
    private void inspectOriginTextExistEmpty() {
        // Called after every add and from the text watchers on each non-blank change, so typing in
        // one box can remove empty boxes elsewhere.
        int count = computeChildCount();
        // The last child is left out, so the box at the end survives even while empty. After a
        // removal the same index is looked at again, as the next child has moved into it.
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            } else if (child instanceof EditText) {
                EditText editText = (EditText) child;
                // Text is trimmed, so a box holding only spaces counts as empty here.
                String str = editText.getText().toString().trim();
                // The key is read before removeViewAt so the bean and the index entry can be
                // dropped after the view is gone; an untagged box leaves the layout only.
                Integer id = (Integer) editText.getTag(R.id.release_sport_tag_attribute);
                if (str == null || "".equals(str)) {

                    // Removed directly rather than through removeView(View, int), so this works
                    // even while internalDataSet is empty.
                    removeViewAt(i);
                    i--;
                    count--;

                    if (id != null && indexDataSet.contains(id)) {
                        removeIndexDataSet(id);
                    }

                    if (id != null && internalDataSet.containsKey(id)) {
                        internalDataSet.remove(id);
                    }
                }
            }
        }
    }

    /**
     * 显示输入框的软键盘
     *
     * @param editText 当前的EditText
     */
    private void showSoftInputOfEditText(EditText editText) {
        // Focus comes first so the box is the view the keyboard attaches to; flag 0 passes no
        // extra show option.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * 添加文字编辑框中的文字发生变化的监听事件
     *
     * @param editText EditText文字编辑框
     * @param index    文字发生变化的textView所在的布局位置
     */
    private void addEditTextListener(final EditText editText, final int index) {
        // Taken once and captured, so the key stays fixed for the box's lifetime and always
        // matches its tag.
        final int hashCode = editText.hashCode();
        editText.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(hashCode));

        // Both callbacks report index, the child count when the watcher was attached; it is not
        // updated when earlier children are removed.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is recorded without a listener; blank text drops any earlier entry once
                // the change is done. Beans made here keep the default type 0, not TYPE_CONTENT.
                if (onDataSetChangedListener != null) {
                    // Reads the whole box, trimmed, not the changed span s; each call replaces the
                    // bean stored under the same key.
                    final String value = editText.getText().toString().trim();
                    if (!"".equals(value)) {

                        MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                        contentBean.setContent(value);
                        contentBean.setId(hashCode);
                        //index可能会发生错误
                        internalDataSet.put(hashCode, contentBean);

                        onDataSetChangedListener.onChangedOfDescribe(editText, index, value);

                        inspectOriginTextExistEmpty();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the onTextChanged update, so one edit stores and reports the text twice.
                // Blank text removes only the bean; the box and its key in indexDataSet stay.
                if (onDataSetChangedListener != null) {
                    final String value = editText.getText().toString().trim();
                    if (!"".equals(value)) {

                        MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                        contentBean.setContent(value);
                        contentBean.setId(hashCode);

                        internalDataSet.put(hashCode, contentBean);

                        onDataSetChangedListener.onChangedOfDescribe(editText, index, value);

                        inspectOriginTextExistEmpty();
                    } else {
                        internalDataSet.remove(hashCode);
                    }
                }
            }
        });
    }

    /**
     * @return viewGroup内view的个数
     */
    private int computeChildCount() {
        return getChildCount(); //取得viewGroup内view的个数
    }

    /**
     * Every constructor stores the context before initialized, which needs it to look up system
     * services.
     */
    public MediaAndTextView(Context context) {
        super(context);
        this.context = context;
        initialized();
    }

    public MediaAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialized();
    }

    public MediaAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialized();
    }

    /**
     * 添加媒体视图，并记录到数据集合中
     *
     * @param itemView
     * @param uri
     * @param flag
     */
    protected void addPictureView(View itemView, Uri uri, int flag) {
        // A null itemView is ignored, with no change and no callback.
        if (itemView != null) {


            final int count = computeChildCount();
            // Index of the current last child; -1 when empty, so getChildAt gives null and the
            // outer else branch runs.
            int eidxCount = count - 1;

            currentIndex = count;


            View eidxView = getChildAt(eidxCount);

            // This hashCode becomes the view's tag, its key in internalDataSet and its entry in
            // indexDataSet.
            final int itemViewHashCode = itemView.hashCode();

            if (eidxView instanceof EditText) {

                // Exact empty test with no trim, unlike looper: a spaces-only box is kept here and
                // the item goes after it.
                boolean empty_eidxView = ((EditText) eidxView).getText().toString().equals("");

                if (empty_eidxView) {

                    // The empty box is removed before the item is added, so the item lands at the
                    // new end. count still holds the size read before this removal, and that is
                    // the index passed to onChangedOfMedia.
                    removeView(eidxView, (Integer) eidxView.getTag(R.id.release_sport_tag_attribute));

                    currentIndex = computeChildCount();

                    itemView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(itemViewHashCode));
                    addView(itemView, currentIndex);

                    indexDataSet.add(itemViewHashCode);

                    MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                    contentBean.setUri(uri);
                    contentBean.setId(itemViewHashCode);
                    contentBean.setType(flag);

                    internalDataSet.put(itemViewHashCode, contentBean);

                    if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfMedia(itemView, count, uri);

                } else {
                    // The last box holds text, so the item is appended after it at index count.
                    currentIndex = count;

                    itemView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(itemViewHashCode));

                    addView(itemView, count);

                    indexDataSet.add(itemViewHashCode);

                    MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                    contentBean.setUri(uri);
                    contentBean.setId(itemViewHashCode);
                    contentBean.setType(flag);
                    internalDataSet.put(itemViewHashCode, contentBean);

                    if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfMedia(itemView, count, uri);
                }
            } else {
                // The last child is media, or there are no children: the item is appended at
                // count.
                currentIndex = count;

                itemView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(itemViewHashCode));

                addView(itemView, count);

                indexDataSet.add(itemViewHashCode);


                MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                contentBean.setUri(uri);
                contentBean.setId(itemViewHashCode);
                contentBean.setType(flag);
                internalDataSet.put(itemViewHashCode, contentBean);

                if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfMedia(itemView, count, uri);
            }

            // looper now sees a non-EditText last child and appends a focused empty box, e.g.
            // ["hi", empty] becomes ["hi"], then ["hi", item], then ["hi", item, empty].
            looper();

            // Clears empty boxes other than the new last one, such as a spaces-only box that the
            // exact check above kept.
            inspectOriginTextExistEmpty();
        }
    }

    //-------------------------------------内容视图view-------------------------------------

    /**
     * 默认视图文字编辑框
     *
     * @param context 上下文
     * @return {@link EditText}
     */
    @NonNull
    protected EditText obtainDefaultView(Context context) {
        // Each call returns a new box with no tag and no watcher; callers attach both through
        // addEditTextListener.
        EditText editView = new EditText(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        params.setMargins(10, 10, 10, 10);
        editView.setLayoutParams(params);
        editView.setHint("输入文字和图片");
        editView.setBackgroundResource(R.color.white);
        return editView;
    }

    //-------------------------------------分割线-------------------------------------

    /**
     * 添加图片的视图
     *
     * @param uri
     */
    public void addPictureView(final Uri uri) {
        // Item height is three quarters of the window width, e.g. a 1080 px wide window gives 810
        // px.
        int screenWidth = AppUtils.getWindowWidth(context);

        final int heigth = screenWidth * 3 / 4;


        // Inflated without a parent, so the layout params are set explicitly on the next line.
        final View container = layoutInflater.inflate(R.layout.layout_media_and_text_item, null);
        container.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigth));

        final ImageView imageView = (ImageView) container.findViewById(R.id.item_backgroud);
        ImageView imageView_delete = (ImageView) container.findViewById(R.id.item_remove);


        // The tag is read at click time because it is only set later, inside addPictureView(View,
        // Uri, int). removeView then drops the view and both data entries.
        imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer id = (Integer) container.getTag(R.id.release_sport_tag_attribute);
                removeView(container, id);
            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(uri); //为ImageView 设置 图片Uri

        addPictureView(container, uri, TYPE_PICTURE);
    }

    /**
     * 添加视频封面的视图
     *
     * @param uri
     */
    public void addCoverOfVideoView(final Uri uri) {
        // Same item layout and sizing as addPictureView(Uri); only the stored type differs, which
        // lets getMediaOfVideoCoverDataSetCount count covers apart from pictures.
        int screenWidth = AppUtils.getWindowWidth(context);

        int heigth = screenWidth * 3 / 4;

        final View container = layoutInflater.inflate(R.layout.layout_media_and_text_item, null);
        container.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigth));

        final ImageView imageView = (ImageView) container.findViewById(R.id.item_backgroud);

        ImageView imageView_delete = (ImageView) container.findViewById(R.id.item_remove);

        imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer id = (Integer) container.getTag(R.id.release_sport_tag_attribute);
                removeView(container, id);
            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(uri);

        addPictureView(container, uri, TYPE_COVER_OF_VIDEO);
    }

    /**
     * 添加文字
     *
     * @param content
     */
    public void addContent(CharSequence content) {
        // A fresh default box is used each time, so text is never merged into an existing box.
        addContent(obtainDefaultView(context), content);
    }

    /**
     * @param editView
     * @param content
     */

    protected void addContent(EditText editView, CharSequence content) {
        // A null editView is ignored.
        if (editView != null) {

            // The watcher is attached after the text is set, so later typing in this box updates
            // internalDataSet.
            editView.setText(content);

            final int count = computeChildCount();
            // Attached with the count read before any trailing empty box is removed. It also sets
            // the tag, which the branches below set again to the same value.
            addEditTextListener(editView, count);
            int e_idx_count = count - 1;

            currentIndex = count;

            View e_idx_view = getChildAt(e_idx_count);

            final int editViewHashCode = editView.hashCode();

            if (e_idx_view instanceof EditText) {

                // Same exact empty test as addPictureView: only a trailing box with no text at all
                // is replaced.
                boolean empty_eidxView = ((EditText) e_idx_view).getText().toString().equals("");

                if (empty_eidxView) {

                    removeView(e_idx_view, (Integer) e_idx_view.getTag(R.id.release_sport_tag_attribute));

                    currentIndex = computeChildCount();

                    editView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(editViewHashCode));
                    addView(editView, currentIndex); //TODO 添加到相对的位置

                    indexDataSet.add(editViewHashCode);

                    MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                    contentBean.setContent(content);
                    contentBean.setId(editViewHashCode);
                    // Stored explicitly because setText ran before the watcher existed, so no
                    // watcher bean was made for the initial text.
                    contentBean.setType(TYPE_CONTENT);

                    internalDataSet.put(editViewHashCode, contentBean);

                    if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfDescribe(editView, count, content);

                } else {
                    currentIndex = count;

                    editView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(editViewHashCode));

                    addView(editView, count);

                    indexDataSet.add(editViewHashCode);

                    MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                    contentBean.setContent(content);
                    contentBean.setId(editViewHashCode);
                    contentBean.setType(TYPE_CONTENT);

                    internalDataSet.put(editViewHashCode, contentBean);

                    if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfDescribe(editView, count, content);
                }
            } else {
                currentIndex = count;

                editView.setTag(R.id.release_sport_tag_attribute, Integer.valueOf(editViewHashCode));

                addView(editView, count);

                indexDataSet.add(editViewHashCode);

                MediaDataSetBean contentBean = MediaDataSetBean.obtain();
                contentBean.setContent(content);
                contentBean.setId(editViewHashCode);
                contentBean.setType(TYPE_CONTENT);

                internalDataSet.put(editViewHashCode, contentBean);

                if (onDataSetChangedListener != null) onDataSetChangedListener.onChangedOfDescribe(editView, count, content);
            }

            // Unlike the media path there is no looper call, so no empty box is appended after the
            // text.
            inspectOriginTextExistEmpty();
        }
    }

    //-------------------------------------初始化-------------------------------------

    protected final void initialized() {
        // Both services are looked up through the stored context, so the constructors must set
        // context first.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); //软键盘服务
        if (layoutInflater == null) layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Vertical, so children stack in index order, and that index order is what the add methods
        // append to.
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(onClickListener);
    }

    //-------------------------------------分割线-------------------------------------

    /**
     * 移除视图及其在集合中对应的数据，集合的key为对象的hashCode
     *
     * @param view
     * @param id
     */
    public final synchronized void removeView(View view, int id) {
        // Nothing happens, not even removal of the view, while internalDataSet is empty.
        if (internalDataSet.size() > 0) {

            // The bean and every matching key go first, then the view itself.
            if (internalDataSet.containsKey(id)) {
                internalDataSet.remove(id);
            }

            if (indexDataSet.contains(id)) {
                removeIndexDataSet(id);
            }

            int count = computeChildCount();
            // Matches by identity and checks only direct children.
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child == view) {
                    removeViewAt(i);
                }
            }
        }
    }

    /**
     * Removes every occurrence of id through the iterator, which avoids a
     * ConcurrentModificationException during the walk.
     */
    private void removeIndexDataSet(int id) {
        Iterator<Integer> iterator = indexDataSet.iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            // integer is unboxed for ==, so values are compared, not references.
            if (integer == id) {
                iterator.remove();
            }
        }
    }

    //-------------------------------------分割线-------------------------------------


    public TreeMap<Integer, MediaDataSetBean> getDataSet() {
        // Returns the live map, not a copy; changes made by the caller alter this view's
        // bookkeeping.
        return internalDataSet;
    }

    /**
     * Also the live list, in append order.
     */
    public ArrayList<Integer> getIndexDataSet() {
        return indexDataSet;
    }


    public int getMediaOfVideoCoverDataSetCount() {
        return obtainMediaOfTypeDataSetCount(TYPE_COVER_OF_VIDEO);
    }


    public int getMediaOfPictureDataSetCount() {
        return obtainMediaOfTypeDataSetCount(TYPE_PICTURE);
    }

    /**
     * Counts only beans with a non-null uri and the given type, so text beans never count. For
     * example, two pictures and one cover give 2 for TYPE_PICTURE and 1 for TYPE_COVER_OF_VIDEO.
     */
    protected final int obtainMediaOfTypeDataSetCount(int type) {
        int count = 0;
        for (Map.Entry<Integer, MediaDataSetBean> entry : internalDataSet.entrySet()) {
            MediaDataSetBean value = entry.getValue();
            if (value != null && value.getUri() != null && value.getType() == type) {
                count++;
            }
        }
        return count;
    }

    //-------------------------------------分割线-------------------------------------

    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        // Replaces any earlier listener; while it is null, text typed into boxes is not recorded
        // in internalDataSet.
        onDataSetChangedListener = listener;
    }

    //-------------------------------------点击监听接口-------------------------------------
    public interface OnItemClickListener {
        /**
         * looper calls this with TEXT and the new box when one is added, or with NONE and a null
         * view when the tap only settles the last box.
         */
        void onItemClick(View container, Type type, View itemView, int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    //-------------------------------------分割线-------------------------------------

    /**
     * @see Type#PICTURE
     * @see Type#TEXT
     * @see Type#NONE
     */
    public enum Type {
        /**
         * 图片
         */
        PICTURE,
        /**
         * 文字
         */
        TEXT,
        /**
         * 全不显示
         */
        NONE
    }

    //-------------------------------------通用数据集合-------------------------------------

    /**
     * 简单的数据要求，供参考使用
     */
    public static class MediaDataSetBean extends BaseBean {
        /**
         * A text bean fills content only, and a media bean fills uri and type; id equals the
         * owning view's hashCode key.
         */
        protected CharSequence content;
        protected Uri uri;
        protected int id;
        protected int type;

        /**
         * Always builds a new instance; nothing is pooled.
         */
        public static MediaDataSetBean obtain() {
            return new MediaDataSetBean();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
