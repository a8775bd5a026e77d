/*
 * Binds comment rows for a RecyclerView through the library's BaseRecycleViewAdapter, which takes
 * the row layout from getLayoutId and fills each row in convert. A row shows avatar, name, time
 * and praise count. When the entity carries a replied-to nickname, the comment gets a colored
 * reply prefix and a second text view shows the quoted parent comment. Tapping the praise icon
 * raises the shown count and reports the row position to the IParise callback given at
 * construction. Avatar loading uses the context stored by setContext, which is null until that
 * call.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;

import java.util.List;

/**
 * 评论适配器
 *
 */

public class MediaCommentAdapter extends BaseRecycleViewAdapter<MediaCommentEntity> {

    /**
     * Receives the adapter position of each praise tap.
     */
    private IParise iParise;
    private Context context;

    public MediaCommentAdapter(List<MediaCommentEntity> dataList, IParise iParise) {
        super(dataList);
        this.iParise = iParise;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.media_comment_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, final MediaCommentEntity mediaCommentEntity, final int position) {
        final ImageView userIcon = (ImageView) holder.getView(R.id.iv_uesr_icon);
        final TextView praiseNum = (TextView) holder.getView(R.id.tv_praise);
        final ImageView praiseIcon = (ImageView) holder.getView(R.id.iv_praise);
        final TextView userName = (TextView) holder.getView(R.id.tv_username);
        final TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView userComment = (TextView) holder.getView(R.id.tv_user_comment);
        TextView replyComment = (TextView) holder.getView(R.id.tv_reply_comment);

        GlideUtils.imageLoader(context, mediaCommentEntity.getHeadImage(), userIcon);
        praiseNum.setText(mediaCommentEntity.getPraiseNum() + "");
        userName.setText(mediaCommentEntity.getNcName());
        time.setText(mediaCommentEntity.getCreateDate());

        // A non-empty replied-to nickname marks this comment as a reply; otherwise the plain
        // content is shown and the quote line is hidden.
        if (!StringUtils.isEmpty(mediaCommentEntity.getCommentNcName())) {
            SpannableStringBuilder style1 = new SpannableStringBuilder();
            style1.append("回复@");
            style1.append(mediaCommentEntity.getCommentNcName());
            style1.append("：");
            style1.append(mediaCommentEntity.getContent());
            //设置指定位置的文字颜色
            try {
                // Start index 2 is the '@' after the two-character prefix, and the end 3 + length
                // stops right after the nickname; for nickname "Tom" the text is 回复@Tom：…, so
                // indices 2 to 6 color "@Tom" red while the colon and content keep the default
                // color.
                style1.setSpan(new ForegroundColorSpan(Color.RED), 2, 3 + mediaCommentEntity.getCommentNcName().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                // If setSpan throws, the reply text is still shown, only without color.
                e.printStackTrace();
            }
            userComment.setText(style1);

            // Rows are recycled, so visibility is set in both branches; a row last used for a
            // non-reply comment arrives with the quote hidden.
            replyComment.setVisibility(View.VISIBLE);

            SpannableStringBuilder style2 = new SpannableStringBuilder();
            style2.append(mediaCommentEntity.getCommentNcName());
            style2.append("：");
            style2.append(mediaCommentEntity.getCommentContent());
            //设置指定位置的文字颜色
            try {
                // Colors only the nickname at the start of the quoted line, from index 0 up to its
                // length.
                style2.setSpan(new ForegroundColorSpan(Color.RED), 0, mediaCommentEntity.getCommentNcName().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            userComment.setText(style1);
            replyComment.setText(style2);

        } else {
            userComment.setText(mediaCommentEntity.getContent());
            replyComment.setVisibility(View.GONE);

        }

        // position is captured when the row binds and is passed to the callback unchanged.
        praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new count is read from the label text, not the entity, so each tap adds one
                // more; a later bind of this row rewrites the label from getPraiseNum().
                int i = Integer.parseInt(praiseNum.getText().toString()) + 1;
                praiseNum.setText(i + "");
                iParise.toParise(position);
            }
        });

    }

    /**
     * Implemented by the list's owner to handle a praise on the comment at the given adapter
     * position.
     */
    public interface IParise {
        void toParise(int position);
    }
}
