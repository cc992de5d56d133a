/*
 * Builds a toolbar by inflating a fixed layout into this ConstraintLayout, reading the MainToolbar
 * styled attributes once into fields, and then pushing those values onto the child views in
 * initView. Resource IDs and colors use 0 to mean unset, and unset values leave the layout's own
 * look in place. Clicks on the left icon and text, both right icons, the right text and the search
 * box go to onClick, which forwards each one to its optional listener. With no left listener set,
 * a left click finishes the host Activity. Public setters and getters let callers change or reach
 * the child views after construction.
 */
package com.dortanor.zd_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.utils.StatusBarUtils;

public class MainToolbar2 extends ConstraintLayout implements View.OnClickListener {
    private ToolbarLeftClickListener leftClickListener;
    private ToolbarSearchClickListener searchClickListener;
    private RightAction1ClickListener right1ClickListener;
    private RightAction2ClickListener right2ClickListener;
    private RightTextClickListener rightTextClickListener;
    private boolean isTopVisible;
    private boolean ivLeftVisible;
    private int ivLeftRes;
    private String leftText;
    /**
     * Color attributes default to 0, and initView skips 0, so a color set to fully transparent
     * (0x00000000) is treated the same as no color and is not applied.
     */
    private int leftTextColor;
    private int logoIcon;
    private String titleText;
    private int titleColor;
    private String subText;
    private int subColor;
    private boolean isSearchVisible;
    private boolean isSearchEdit;
    private String centerText;
    private int centerTextColor;
    private int searchIcon;
    private int rightResOne;
    private int rightResTwo;
    private String rightText;
    private int rightTextColor;

    private ConstraintLayout clActionRoot;
    private ImageView ivLeft;
    private ImageView ivRightOne;
    private ImageView ivRightTwo;
    private ImageView ivSearch;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private TextView tvSearch;
    private EditText etSearch;
    private ConstraintLayout clSearch;
    private ImageView ivLogo;
    private LinearLayout llTitle;
    private TextView centerTitle;
    private ImageView search_scan;
    private View viewLine;

    private int barBackground;
    private int searchBackground;
    private int lineColor;
    /**
     * Kept from the constructor for inflation, the status-bar height lookup and onClick, which
     * casts it to Activity when finishing.
     */
    private Context context;

    public MainToolbar2(Context context) {
        this(context, null);
    }

    public MainToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public MainToolbar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come first, because initView looks up every child by ID and would get
        // null before the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_main_toolbar2, this);

        // Null attrs from the one-argument constructor are allowed; every read then returns its
        // default, so the top spacer and left icon stay visible and search stays hidden.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainToolbar);
        isTopVisible = typedArray.getBoolean(R.styleable.MainToolbar_bar_top_visible, true);
        barBackground = typedArray.getResourceId(R.styleable.MainToolbar_bar_background, 0);
        ivLeftVisible = typedArray.getBoolean(R.styleable.MainToolbar_bar_left_iv_visible, true);
        ivLeftRes = typedArray.getResourceId(R.styleable.MainToolbar_bar_left_iv_resource, 0);
        leftTextColor = typedArray.getColor(R.styleable.MainToolbar_bar_left_tv_color, 0);
        // Strings are read only when present, so absent text leaves the field null, which
        // TextUtils.isEmpty in initView treats as nothing to set.
        if (typedArray.hasValue(R.styleable.MainToolbar_bar_left_tv_text)) {
            leftText = typedArray.getString(R.styleable.MainToolbar_bar_left_tv_text);
        }
        logoIcon = typedArray.getResourceId(R.styleable.MainToolbar_bar_logo_icon, 0);
        if (typedArray.hasValue(R.styleable.MainToolbar_bar_title_text)) {
            titleText = typedArray.getString(R.styleable.MainToolbar_bar_title_text);
        }
        titleColor = typedArray.getColor(R.styleable.MainToolbar_bar_title_color, 0);
        if (typedArray.hasValue(R.styleable.MainToolbar_bar_sub_text)) {
            subText = typedArray.getString(R.styleable.MainToolbar_bar_sub_text);
        }
        subColor = typedArray.getColor(R.styleable.MainToolbar_bar_sub_text_color, 0);
        isSearchVisible = typedArray.getBoolean(R.styleable.MainToolbar_bar_search_visible, false);
        isSearchEdit = typedArray.getBoolean(R.styleable.MainToolbar_bar_search_edit, false);
        searchIcon = typedArray.getResourceId(R.styleable.MainToolbar_bar_search_icon, 0);
        searchBackground = typedArray.getResourceId(R.styleable.MainToolbar_bar_search_background, 0);
        if (typedArray.hasValue(R.styleable.MainToolbar_bar_center_text)) {
            centerText = typedArray.getString(R.styleable.MainToolbar_bar_center_text);
        }
        centerTextColor = typedArray.getColor(R.styleable.MainToolbar_bar_center_text_color, 0);
        if (typedArray.hasValue(R.styleable.MainToolbar_bar_right_tv_text)) {
            rightText = typedArray.getString(R.styleable.MainToolbar_bar_right_tv_text);
        }
        rightTextColor = typedArray.getColor(R.styleable.MainToolbar_bar_right_tv_color, 0);
        rightResOne = typedArray.getResourceId(R.styleable.MainToolbar_bar_right_iv_one_res, 0);
        rightResTwo = typedArray.getResourceId(R.styleable.MainToolbar_bar_right_iv_two_res, 0);
        lineColor = typedArray.getColor(R.styleable.MainToolbar_bar_line_color, 0);
        // The TypedArray is recycled before initView, so initView works only from the copied
        // fields.
        typedArray.recycle();

        initView();
    }

    private void initView() {
        clActionRoot = findViewById(R.id.clActionRoot);
        ivLeft = findViewById(R.id.ivLeft);
        tvLeft = findViewById(R.id.tvLeft);
        ivLogo = findViewById(R.id.ivLogo);
        tvRight = findViewById(R.id.tvRight);
        tvTitle = findViewById(R.id.tvTitle);
        clSearch = findViewById(R.id.clSearch);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        ivSearch = findViewById(R.id.ivSearch);
        search_scan = findViewById(R.id.search_scan);
        centerTitle = findViewById(R.id.centerTitle);
        ivRightOne = findViewById(R.id.ivRightOne);
        ivRightTwo = findViewById(R.id.ivRightTwo);
        viewLine = findViewById(R.id.viewLine);

        View viewTop = findViewById(R.id.view_toolbar_top);
        ConstraintLayout rlToolbarRoot = findViewById(R.id.ll_toolbar_root);

        if (barBackground != 0) {
            rlToolbarRoot.setBackgroundResource(barBackground);
        }
        // The top spacer takes the status bar's height so the toolbar content sits below it; when
        // set to GONE it takes no space.
        if (isTopVisible) {
            viewTop.setVisibility(VISIBLE);
            setViewStatusHeight(context, viewTop);
        } else {
            viewTop.setVisibility(GONE);
        }
        if (!ivLeftVisible) {
            ivLeft.setVisibility(GONE);
        }
        if (ivLeftRes != 0) {
            ivLeft.setImageResource(ivLeftRes);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
        }
        if (leftTextColor != 0) {
            tvLeft.setTextColor(leftTextColor);
        }
        if (logoIcon != 0) {
            ivLogo.setVisibility(VISIBLE);
            ivLogo.setBackgroundResource(logoIcon);
        }
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(centerText)) {
            centerTitle.setText(centerText);
        }
        if (centerTextColor != 0) {
            centerTitle.setTextColor(centerTextColor);
        }
        if (searchBackground != 0) {
            clSearch.setBackgroundResource(searchBackground);
        }
        // Search shows only when bar_search_visible is true, and the editable flag then swaps the
        // static text for the EditText.
        if (isSearchVisible) {
            clSearch.setVisibility(VISIBLE);
            if (isSearchEdit) {
                etSearch.setVisibility(VISIBLE);
                tvSearch.setVisibility(GONE);
            }
        }
        // The scan icon is shown whenever search is visible, whether or not it is editable.
        if (isSearchVisible) {
            search_scan.setVisibility(VISIBLE);
            if (isSearchEdit) {
                search_scan.setVisibility(VISIBLE);
                tvSearch.setVisibility(GONE);
            }
        }
        // Like the logo, the search icon is set as the view background rather than as its image
        // source.
        if (searchIcon != 0) {
            ivSearch.setVisibility(VISIBLE);
            ivSearch.setBackgroundResource(searchIcon);
        }
        if (rightResOne != 0) {
            ivRightOne.setVisibility(VISIBLE);
            ivRightOne.setImageResource(rightResOne);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        }
        if (rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }
        if (rightResTwo != 0) {
            ivRightTwo.setVisibility(VISIBLE);
            ivRightTwo.setImageResource(rightResTwo);
        }
        // The divider takes a plain color int here, while setLineColor later takes a resource ID
        // instead.
        if (lineColor != 0) {
            viewLine.setBackgroundColor(lineColor);
        }

        // These views share this class as their listener, and onClick tells them apart by ID. The
        // EditText, logo, title and scan icon get no click handling here.
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivRightOne.setOnClickListener(this);
        ivRightTwo.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        clSearch.setOnClickListener(this);
    }

    /**
     * Sets the spacer's height to the status-bar height on API 19 and above and hides it on older
     * versions. It relies on the view already having layout params from inflation.
     */
    private void setViewStatusHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            view.setLayoutParams(layoutParams);
        } else {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no left listener, the back action casts the construction context to Activity and
        // finishes it, so a context that is not an Activity throws ClassCastException here.
        if (v.getId() == R.id.tvLeft || v.getId() == R.id.ivLeft) {
            if (leftClickListener != null) {
                leftClickListener.leftClickListener();
            } else {
                ((Activity) context).finish();
            }
        } else if (v.getId() == R.id.tvRight) {
            // Right-side and search clicks do nothing when their listener is null; unlike the left
            // side, they have no fallback.
            if (rightTextClickListener != null) {
                rightTextClickListener.rightTextClickListener();
            }
        } else if (v.getId() == R.id.ivRightOne) {
            if (right1ClickListener != null) {
                right1ClickListener.right1ClickListener();
            }
        } else if (v.getId() == R.id.ivRightTwo) {
            if (right2ClickListener != null) {
                right2ClickListener.right2ClickListener();
            }
        } else if (v.getId() == R.id.clSearch) {
            if (searchClickListener != null) {
                searchClickListener.searchClickListener();
            }
        }
    }

    /**
     * Each listener interface has one no-argument method, and each setter replaces the previous
     * listener. Passing null to setLeftClickListener brings back finishing the Activity.
     */
    public interface ToolbarLeftClickListener {
        void leftClickListener();
    }

    public void setLeftClickListener(ToolbarLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public interface ToolbarSearchClickListener {
        void searchClickListener();
    }

    public void setSearchClickListener(ToolbarSearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    public interface RightAction1ClickListener {
        void right1ClickListener();
    }

    public void setRight1ClickListener(RightAction1ClickListener right1ClickListener) {
        this.right1ClickListener = right1ClickListener;
    }

    public interface RightAction2ClickListener {
        void right2ClickListener();
    }

    public void setRight2ClickListener(RightAction2ClickListener right2ClickListener) {
        this.right2ClickListener = right2ClickListener;
    }

    public interface RightTextClickListener {
        void rightTextClickListener();
    }

    public void setRightTextClickListener(RightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setClActionRootVisible(int visible) {
        clActionRoot.setVisibility(visible);
    }

    /**
     * A null or empty title is stored but leaves the currently shown text in place, so this cannot
     * clear the title.
     */
    public void setTitleText(String title) {
        titleText = title;
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
    }

    public void setCenterText(String title) {
        centerText = title;
        if (!TextUtils.isEmpty(centerText)) {
            centerTitle.setText(centerText);
        }
    }

    /**
     * Expects a color resource ID and resolves it through getResources(), unlike
     * bar_center_text_color, which gives a color int directly.
     */
    public void setCenterTextColor(int color) {
        centerTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Unlike setTitleText, this does not store the text in leftText. Empty text leaves the view
     * unchanged rather than hiding it.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(text);
        }
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public void setLeftTextBackground(int resId) {
        tvLeft.setBackgroundResource(resId);
    }

    /**
     * Loads the URL into the left icon through GlideCircleTransform, and a null URL loads
     * R.drawable.normal through the same transform. An empty string is not null and is passed to
     * Glide as a URL.
     */
    public void setIvLeft(Context context, String picUrl) {
        if (picUrl != null) {
            Glide.with(context).load(picUrl)
                    .transform(new GlideCircleTransform(context))
                    .into(ivLeft);
        } else {
            Glide.with(context).load(R.drawable.normal)
                    .transform(new GlideCircleTransform(context))
                    .into(ivLeft);
        }
    }

    /**
     * Shows the right text for non-empty input; null or empty input is stored but leaves the
     * previous text and visibility.
     */
    public void setRightText(String text) {
        rightText = text;
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        }
    }

    /**
     * Applies one visibility constant to the logo and the title together.
     */
    public void setUserGroupVisible(int visible) {
        ivLogo.setVisibility(visible);
        tvTitle.setVisibility(visible);
    }

    /**
     * Takes a drawable or color resource ID and applies it as the background, unlike the color int
     * read from bar_line_color.
     */
    public void setLineColor(int colorId) {
        viewLine.setBackgroundResource(colorId);
    }

    public void setCenterTitleVisible(int visible) {
        centerTitle.setVisibility(visible);
    }

    public TextView getCenterText() {
        return centerTitle;
    }

    public TextView getRightText() {
        return tvRight;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public TextView getTvSearch() {
        return tvSearch;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRightTwo() {
        return ivRightTwo;
    }

    /**
     * Switches between the centered title and the logo-plus-title pair so that only one side
     * shows. INVISIBLE keeps their space, so the views around them do not shift.
     */
    public void toggleCenterTitle(boolean isVisible) {
        centerTitle.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        ivLogo.setVisibility(isVisible ? INVISIBLE : VISIBLE);
        tvTitle.setVisibility(isVisible ? INVISIBLE : VISIBLE);
    }
}
