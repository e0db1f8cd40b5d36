/*
 * Lets the user pick up to three tags for a circle and hands them back to the caller as the
 * activity result. Tags arrive as one comma-separated extra and are split into Tag objects; typed
 * tags (at most 4 characters) are appended; on confirm the list is joined with commas and returned
 * under "tagString". The selectedTags list holds the selection and is kept in step with the
 * selectedTagList view. The listener, handler and thread objects are each given this activity, so
 * the package-private fields stay reachable to them.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;
import com.zallalin.wanwan.view.tagview.TagListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子标签编辑界面
 * 
 */
public class CircleTagEditActivity2 extends ZallalinFragmentActivity implements View.OnClickListener, ScrollPositionCallback {

    private TitleLayout titleLayout;
    private TextView tagCountView;
    private TextView emptyHintView;
    TagListView selectedTagList;
    private EditText tagInput;
    private TextView addTagButton;
    TagListView recommendTagList;

    private TagLoadThread loadTask;

    private String initialTags;
    /**
     * Rebuilt from scratch on every confirm, so it never carries tags from an earlier attempt.
     */
    private String selectedTagString = "";

    /**
     * Holds the selection: its size drives the "n/3" counter, the empty hint and the three-tag
     * limit, and its titles are used for the duplicate check.
     */
    List<Tag> selectedTags = new ArrayList<Tag>();
    List<Tag> recommendedTags = new ArrayList<Tag>();

    /**
     * Each listener and the handler are built with this activity, so they can act on the lists and
     * views above.
     */
    TagActionListener selectedTagListener = new TagRemoveListener(this);
    TagActionListener recommendTagListener = new TagToggleListener(this);
    Handler handler = new TagEditHandler(this);

    /**
     * 加载推荐标签
     */
    final void loadRecommendedTags() {
        new TagStateThread(this).start();
    }

    /**
     * Splits the incoming string on commas, e.g. "a,b" gives two tags and the counter shows "2/3".
     * An empty or null extra leaves the list empty and shows the hint. The split does not apply
     * the three-tag limit that onClick applies.
     */
    private void initTags() {
        if (!TextUtils.isEmpty(initialTags)) {
            String[] tagStrings = initialTags.split(",");
            for (String string : tagStrings) {
                Tag tag = new Tag();
                tag.setTitle(string);
                selectedTags.add(tag);
            }
        }
        // Must run after onCreate has looked up the views, because it sets their visibility and
        // text.
        refreshTagCount();
        int size = selectedTags.size();
        tagCountView.setText(size + "/3");
        selectedTagList.setTagTextColor(R.color.selected_tag_text);
        selectedTagList.setTagIcon(R.drawable.selected_tag_del);
        selectedTagList.setTags(selectedTags);
    }

    /**
     * 刷新已选择的标签数量
     */
    final void refreshTagCount() {
        // With no tags, the hint replaces the tag list, so an empty row is never shown.
        if (selectedTags.size() == 0) {
            emptyHintView.setVisibility(View.VISIBLE);
            selectedTagList.setVisibility(View.GONE);
        } else {
            emptyHintView.setVisibility(View.GONE);
            selectedTagList.setVisibility(View.VISIBLE);
        }
        int size = selectedTags.size();
        tagCountView.setText(size + "/3");
    }

    @Override
    public final void onPositionChanged(int position) {
        // Position 0 is the back item and position 1 is confirm. Confirming with no tags returns
        // early, so the screen stays open and no result is set.
        if (position == 0) {
            this.onBackPressed();
        } else if (position == 1) {
            if (selectedTags == null || selectedTags.size() == 0) {
                return;
            }
            // Joins the titles with commas, e.g. tags "a" and "b" give "a,b". This matches the
            // format that initTags splits.
            selectedTagString = "";
            for (int i = 0; i < selectedTags.size(); i++) {
                if (i == 0) {
                    selectedTagString = selectedTags.get(0).getTitle();
                } else {
                    selectedTagString += "," + selectedTags.get(i).getTitle();
                }
            }

            Intent retData = new Intent();
            retData.putExtra("tagString", selectedTagString);
            setResult(Activity.RESULT_OK, retData);
            finish();
            return;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_tag_btn) {
            // A new tag is rejected when three are already chosen, when the input is empty, or
            // when its title exactly equals one already chosen (the comparison is case-sensitive).
            if (selectedTags.size() >= 3) {
                return;
            }
            String tag = tagInput.getText().toString();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            for (int i = 0; i < selectedTags.size(); i++) {
                if (tag.equals(selectedTags.get(i).getTitle())) {
                    return;
                }
            }

            Tag selectTag = new Tag();
            selectTag.setTitle(tag);
            selectedTags.add(selectTag);
            // Added both to the model list and to the view, so the two stay in step without a full
            // setTags.
            selectedTagList.addTag(selectTag);

            // Recommendations are reloaded after each added tag; refreshTagCount then updates the
            // hint and the counter.
            loadRecommendedTags();
            refreshTagCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_tag_edit);
        // Read before initTags runs, since initTags parses this value.
        initialTags = getIntent().getStringExtra("extra_tag_string");

        titleLayout = (TitleLayout) findViewById(R.id.tag_edit_title_layout);
        titleLayout.setCallback(this);
        titleLayout.setTitleColor(getResources().getColor(R.color.text_red));
        tagCountView = (TextView) findViewById(R.id.used_tag_count);
        emptyHintView = (TextView) findViewById(R.id.tag_empty_layout);
        selectedTagList = (TagListView) findViewById(R.id.selected_tag_list);
        tagInput = (EditText) findViewById(R.id.add_tag_input);
        addTagButton = (TextView) findViewById(R.id.add_tag_btn);
        recommendTagList = (TagListView) findViewById(R.id.recommend_tag_list);

        tagInput.setHint("");
        // Typed tags are capped at 4 characters by this filter; tags passed in through the extra
        // are not shortened.
        tagInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        titleLayout.setTitle("");
        emptyHintView.setText("给你的圈子添加娱乐项目，吸引更多的人");
        emptyHintView.setVisibility(View.VISIBLE);
        addTagButton.setOnClickListener(this);

        // Runs after every view has been found, because initTags and refreshTagCount write to
        // them.
        initTags();
        loadTask = new TagLoadThread(this);
        loadTask.start();

        selectedTagList.setTagActionListener(selectedTagListener);
        recommendTagList.setTagActionListener(recommendTagListener);
    }
}
