/*
 * Binds evaluation tags into grid cells and tracks which ones the user has picked. setTags stores
 * only the tags that have both an id and text. Binding styles each cell from the tag's own
 * selected flag. When isEvaluated is 1, every cell is drawn as selected and gets no click handler.
 * Otherwise a click flips the tag's flag, restyles the cell, adds the tag to or removes it from
 * selectedTags, and tells the optional TagSelectChangeListener.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.TagSelectChangeListener;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.TagEvaluate;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价选择适配器
 */
public class EvaluateRecyclerViewAdapter extends RecyclerView.Adapter<EvaluateViewHolder> {
    /**
     * 1 means the evaluation is finished: all tags show the checked style and cannot be clicked.
     */
    public final int isEvaluated;
    public final Context context;
    /**
     * Filled only by onTagClick, in click order; getSelectedTags hands back this same list, not a
     * copy.
     */
    public final List<TagEvaluate> selectedTags = new ArrayList<>();
    public List<TagEvaluate> tags;
    public TagSelectChangeListener tagSelectListener;

    public EvaluateRecyclerViewAdapter(Context context, int isEvaluated) {
        this.context = context;
        this.isEvaluated  = isEvaluated;
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @NonNull
    @Override
    public EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_tag_item, viewGroup, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EvaluateViewHolder holder, final int position) {
        // With a null or empty tag list the holder is left unbound.
        if (null == tags || tags.isEmpty()) {
            return;
        }
        holder.mTvTagItem.setText(tags.get(position).tagInfo);

        //已评价时，显示选中样式，且不能点击
        if (isEvaluated == 1){
            setTagStyle(holder, R.drawable.hh_main_bg_checked_tag, R.color.primary_color);
        }else {
            final boolean selected = tags.get(position).isSelected();
            setTagStyle(holder, selected ? R.drawable.hh_main_bg_checked_tag : R.drawable.hh_main_bg_unchecked_tag,
                    selected ? R.color.primary_color : R.color.color_333333);
            // The lambda captures the position from bind time; a later click uses that index into
            // tags.
            holder.mTvTagItem.setOnClickListener((v) -> onTagClick(position, holder, v));
        }
    }

    public void setTags(final List<TagEvaluate> tags) {
        // Replaces the list with a filtered copy; no notify call is made here.
        this.tags = filterValid(tags);
    }

    /**
     * 设置TAG样式
     *
     * @param holder   ViewHolder
     * @param bgResId  背景资源ID
     * @param txtColor 文字颜色
     */
    public final void setTagStyle(final EvaluateViewHolder holder, final int bgResId, final int txtColor) {
        if (null == holder) {
            return;
        }

        holder.mTvTagItem.setBackgroundResource(bgResId);
        holder.mTvTagItem.setTextColor(this.context.getResources().getColor(txtColor));
    }

    /**
     * Keeps only tags whose tagId and tagInfo are both non-empty, in their input order; a null or
     * empty input gives a new empty list.
     */
    public final List<TagEvaluate> filterValid(final List<TagEvaluate> tags) {
        List<TagEvaluate> validTags = new ArrayList<>();
        if (null == tags || tags.isEmpty()) {
            return validTags;
        }

        for (TagEvaluate tag : tags) {
            if (!TextUtil.isEmpty(tag.tagId) && !TextUtil.isEmpty(tag.tagInfo)) {
                validTags.add(tag);
            }
        }

        return validTags;
    }

    public List<TagEvaluate> getSelectedTags() {
        return this.selectedTags;
    }

    public final void onTagClick(final int position, final EvaluateViewHolder holder, final View view) {
        final TagEvaluate tag = tags.get(position);
        // The selected flag lives on the TagEvaluate object itself, so it stays with the tag when
        // the cell is rebound.
        tag.setSelected(!tag.isSelected());

        if (tag.isSelected()) {
            setTagStyle(holder, R.drawable.hh_main_bg_checked_tag, R.color.primary_color);
            // Adding on select and removing on deselect keeps selectedTags in step with the flags
            // changed by clicks.
            this.selectedTags.add(tags.get(position));
        } else {
            setTagStyle(holder, R.drawable.hh_main_bg_unchecked_tag, R.color.color_333333);
            this.selectedTags.remove(tags.get(position));
        }

        // The listener is optional and gets the tag with its new state after the style and the
        // list are updated.
        if (null != this.tagSelectListener) {
            this.tagSelectListener.onTagSelectChanged(tag, tag.isSelected());
        }
    }

    public void setTagSelectListener(final TagSelectChangeListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }
}
