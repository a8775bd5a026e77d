/*
 * Renders an expandable report tree with three levels: chapters, sections and knowledge points,
 * each bound to its own layout. Chapter and section rows show or hide their children in place
 * through expand and collapse. Their corner rounding and arrow icon follow the expanded state, so
 * an open header joins the rows inserted below it. Each level maps the same mastery level strings
 * to its own colour scheme, and an unmatched level shows under the unlearned label. Labels,
 * visibility and backgrounds are set again on every bind because holders are recycled.
 */
package com.pelrolio.minecomponent.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * @description 知识点树结构的列表适配器
 */

public class MineLearnReportSelfAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert casts by these same numbers, so each entity's getItemType must return the value
     * registered for its layout.
     */
    public MineLearnReportSelfAdapter(List<MultiItemEntity> data) {
        super(data);
        // 章
        addItemType(0, R.layout.mine_course_self_report_chapter_item);
        // 节
        addItemType(1, R.layout.mine_course_self_report_section_item);
        // 知识点
        addItemType(2, R.layout.mine_course_self_report_child_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MultiItemEntity node) {
        if (node.getItemType() == 0) {
            ReportListEntity.ChapterEntity chapterEntity = (ReportListEntity.ChapterEntity) node;
            setChapterData(viewHolder, chapterEntity);
            viewHolder.itemView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, because expanding or
                // collapsing earlier rows shifts this row's index after binding.
                int pos = viewHolder.getBindingAdapterPosition();
                if (chapterEntity.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            });
        } else if (node.getItemType() == 1) {
            ReportListEntity.SectionEntity sectionEntity = (ReportListEntity.SectionEntity) node;
            setSectionData(viewHolder, sectionEntity);

            viewHolder.itemView.setOnClickListener(v -> {
                int pos = viewHolder.getBindingAdapterPosition();
                // A section without children ignores clicks, while a chapter toggles regardless.
                if (!ObjectUtils.isEmpty(sectionEntity.getSubItems())) {
                    if (sectionEntity.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                }
            });
        } else if (node.getItemType() == 2) {
            ReportListEntity.KnowledgeDTO knowledgeBean = (ReportListEntity.KnowledgeDTO) node;
            setKnowledgeData(viewHolder, knowledgeBean);
        }
    }

    /**
     * Chapter header: shows the name and level, draws a blue gradient card, and adds a level badge
     * whose gradient depends on the level.
     */
    private void setChapterData(BaseViewHolder viewHolder, ReportListEntity.ChapterEntity chapterEntity) {
        viewHolder.setText(R.id.tv_chapter_name, chapterEntity.getName());
        viewHolder.setText(R.id.tv_rate, chapterEntity.level);

        // This is 12 dp converted to pixels and is used as the card's corner radius.
        int dp100 = DensityUtils.dip2px(mContext, 12);
        DrawableCreator.Builder builder1 = new DrawableCreator.Builder()
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#217FF3"), Color.parseColor("#73B8FF"));
        // Only an expanded chapter that has children drops two corner radii and shows the up
        // arrow. An expanded chapter with no children still draws as a closed card with all
        // corners rounded.
        if (chapterEntity.isExpanded() && !ObjectUtils.isEmpty(chapterEntity.getSubItems())) {
            builder1.setCornersRadius(0, 0, dp100, dp100);
            viewHolder.setImageResource(R.id.img_status, R.mipmap.arrow_up);
        } else {
            builder1.setCornersRadius(dp100);
            viewHolder.setImageResource(R.id.img_status, R.mipmap.arrow_down);
        }
        viewHolder.getView(R.id.ll_chapter_content).setBackground(builder1.build());

        // The label and rate visibility are reset on each bind, so a recycled row that last showed
        // the unlearned state does not keep it.
        viewHolder.setText(R.id.tv_rate_name, "掌握度");
        viewHolder.setGone(R.id.tv_rate, true);
        DrawableCreator.Builder builder2 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(mContext, 10));
        if ("优".equals(chapterEntity.level)) {
            builder2.setGradientAngle(0).setGradientColor(Color.parseColor("#7BD68C"), Color.parseColor("#A2ED9C"));
        } else if ("良".equals(chapterEntity.level)) {
            builder2.setGradientAngle(0).setGradientColor(Color.parseColor("#FF9733"), Color.parseColor("#FFAE00"));
        } else if ("差".equals(chapterEntity.level)) {
            builder2.setGradientAngle(0).setGradientColor(Color.parseColor("#F36969"), Color.parseColor("#FF8A73"));
        } else {
            // Any level other than the three matched strings, null included, switches the rate
            // flag and relabels the badge as 未学 on a blue gradient.
            viewHolder.setGone(R.id.tv_rate, false);
            viewHolder.setText(R.id.tv_rate_name, "未学");
            builder2.setGradientAngle(0).setGradientColor(Color.parseColor("#217FF3"), Color.parseColor("#61AAFD"));
        }

        viewHolder.getView(R.id.ll_chapter_level).setBackground(builder2.build());

    }

    private void setSectionData(BaseViewHolder viewHolder, ReportListEntity.SectionEntity sectionEntity) {
        viewHolder.setText(R.id.tv_section_name, sectionEntity.getName());
        int dp12 = DensityUtils.dip2px(mContext, 12);
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"));
        if (sectionEntity.isExpanded() && !ObjectUtils.isEmpty(sectionEntity.getSubItems())) {
            builder.setCornersRadius(0, 0, dp12, dp12);
            viewHolder.setImageResource(R.id.img_status, R.mipmap.arrow_up);
        } else {
            builder.setCornersRadius(dp12);
            viewHolder.setImageResource(R.id.img_status, R.mipmap.arrow_down);
        }
        viewHolder.getView(R.id.ll_section_content).setBackground(builder.build());

        // This cast holds only while ll_section_bg is the item's root view, whose parent is the
        // RecyclerView.
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_section_bg);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        DrawableCreator.Builder sectionBuilder = new DrawableCreator.Builder();
        // The first section sits flush under the chapter header, with no margin and the header's
        // gradient. Later sections get a 15 dp gap on grey. Both branches set the margin because
        // the holder may last have served the other case.
        if (sectionEntity.isFirst()) {
            params.topMargin = 0;
            sectionBuilder.setGradientAngle(0).setCornersRadius(dp12, dp12, 0, 0)
                    .setGradientColor(Color.parseColor("#217FF3"), Color.parseColor("#73B8FF"));
        } else {
            params.topMargin = DensityUtils.dip2px(mContext, 15);
            sectionBuilder.setSolidColor(Color.parseColor("#f5f5f5"));
        }
        linearLayout.setLayoutParams(params);
        linearLayout.setBackground(sectionBuilder.build());

        viewHolder.setText(R.id.tv_rate_name, "掌握度");
        viewHolder.setText(R.id.tv_rate, sectionEntity.level);
        viewHolder.setGone(R.id.tv_rate, true);
        DrawableCreator.Builder builder2 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(mContext, 10));
        // These are the same level strings as for chapters, but here each maps to a pale badge
        // fill with a matching text colour.
        if ("优".equals(sectionEntity.level)) {
            builder2.setSolidColor(Color.parseColor("#EEF9F0"));
            viewHolder.setTextColor(R.id.tv_rate_name, Color.parseColor("#7BD68C"));
            viewHolder.setTextColor(R.id.tv_rate, Color.parseColor("#7BD68C"));
        } else if ("良".equals(sectionEntity.level)) {
            builder2.setSolidColor(Color.parseColor("#FFF3E5"));
            viewHolder.setTextColor(R.id.tv_rate_name, Color.parseColor("#FF9733"));
            viewHolder.setTextColor(R.id.tv_rate, Color.parseColor("#FF9733"));
        } else if ("差".equals(sectionEntity.level)) {
            builder2.setSolidColor(Color.parseColor("#FDECEC"));
            viewHolder.setTextColor(R.id.tv_rate_name, Color.parseColor("#F36969"));
            viewHolder.setTextColor(R.id.tv_rate, Color.parseColor("#F36969"));
        } else {
            builder2.setSolidColor(Color.parseColor("#E8EBEC"));
            viewHolder.setTextColor(R.id.tv_rate_name, Color.parseColor("#B7BEC5"));
            viewHolder.setText(R.id.tv_rate_name, "未学");
            viewHolder.setGone(R.id.tv_rate, false);
        }
        viewHolder.getView(R.id.ll_section_rate).setBackground(builder2.build());
    }

    /**
     * Knowledge row: shows the name, accuracy, level and an optional weight tag, and rounds the
     * corners of the row flagged last.
     */
    private void setKnowledgeData(BaseViewHolder viewHolder, ReportListEntity.KnowledgeDTO knowledgeBean) {
        viewHolder.setText(R.id.tv_name, knowledgeBean.getName());
        // The rate is concatenated as it stands; for example, a rate of 85 gives 正确率85%.
        viewHolder.setText(R.id.tv_percent, "正确率" + knowledgeBean.getRate() + "%");
        viewHolder.setText(R.id.tv_rate, knowledgeBean.getLevel());
        viewHolder.setText(R.id.tv_weight, knowledgeBean.getWeight());
        // The weight tag is hidden when the weight is null or empty.
        viewHolder.setVisible(R.id.tv_weight, !TextUtils.isEmpty(knowledgeBean.getWeight()));

        int dp100 = DensityUtils.dip2px(mContext, 12);
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"));
        // Only the row flagged last gets corner radii, through the first two radius arguments.
        // Every other row is square so the stacked rows read as one block.
        if (knowledgeBean.isLast()) {
            builder.setCornersRadius(dp100, dp100, 0, 0);
        } else {
            builder.setCornersRadius(0);
        }
        viewHolder.setText(R.id.tv_rate_name, "掌握度");
        viewHolder.setGone(R.id.tv_rate, true);
        // Unlike the header levels, only the exact string 未学 switches to the unlearned label. Any
        // other level, null included, shows under 掌握度.
        if ("未学".equals(knowledgeBean.getLevel())) {
            viewHolder.setText(R.id.tv_rate_name, "未学");
            viewHolder.setGone(R.id.tv_rate, false);
        }
        viewHolder.getView(R.id.ll_knowledge_content).setBackground(builder.build());

    }

}
