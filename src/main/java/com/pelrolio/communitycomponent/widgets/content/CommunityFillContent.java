/*
 * Static helpers that bind a community post's data to list-item views: the avatar, name and time,
 * like state and counts, image grid, video player, reply lines and follow button. getWeiBoContent
 * does the main work, turning #topic# runs into blue, tappable spans that open the search screen,
 * and setOriginal passes it the post's label and content. The helpers keep no state between calls,
 * except the video orientations that setVideo sets statically on JZVideoPlayer.
 */
package com.pelrolio.communitycomponent.widgets.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.CommunitySearchActivity;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.utils.CommunityTimeUtils;
import com.pelrolio.communitycomponent.widgets.CommunityLableSpan;
import com.pelrolio.library.widgets.RoundImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityFillContent {
    /**
     * Matches the shortest run between two # signs that contains no @, so "#a# x #b#" yields two
     * topics, "#a#" and "#b#", rather than one span from the first # to the last.
     */
    private static String TOPIC = "#([^@]+?)#";
    public static void setUserInfo(Context context, CommunityAllPostEntity weibo, RoundImageView iv_head,
                                   TextView tv_user_name, TextView tv_time){
        // The avatar falls back to the default icon both while loading and when the load fails.
        Picasso.with(context)
                .load(weibo.getUserIcon())
                .placeholder(R.mipmap.community_default_icon)
                .error(R.mipmap.community_default_icon)
                .into(iv_head);
        tv_user_name.setText(weibo.getUserName());
        tv_time.setText(CommunityTimeUtils.timedate(String.valueOf(weibo.getTime())));
    }
    public static void setOriginal(Context context,CommunityAllPostEntity weibo, TextView original_text,
                                   TextView retweet_num, TextView reply_num,
                                   TextView zan_num, ImageView iv_zan){
        // Liked posts get the filled icon and the name colour on the count; other posts get the
        // plain icon and the time colour.
        if (weibo.isZan()){
            iv_zan.setImageResource(R.mipmap.community_iszan);
            zan_num.setTextColor(context.getResources().getColor(R.color.community_home_name));
        }else {
            iv_zan.setImageResource(R.mipmap.community_zan);
            zan_num.setTextColor(context.getResources().getColor(R.color.community_home_time));
        }
        // The counts are concatenated into strings because TextView.setText(int) would treat a
        // bare number as a resource id.
        retweet_num.setText(""+weibo.getForwardNum());
        reply_num.setText(""+weibo.getReplyNum());
        zan_num.setText(""+weibo.getZanNum());
        original_text.setText(getWeiBoContent(context,weibo.getLabel(),weibo.getContent(),original_text));
    }

    /**
     * Each URL serves as both the thumbnail and the full image, so the grid and its preview load
     * the same picture; an empty list gives an empty grid.
     */
    public static void setPicture(Context context, List<String> pictures,NineGridView nineGridView){
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for(int i=0;i<pictures.size();i++){
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(pictures.get(i));
            info.setBigImageUrl(pictures.get(i));
            imageInfo.add(info);
        }
        nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
    }

    public static void setVideo(Context context,String video,JZVideoPlayerStandard videoplayer){
        // The title is a fixed text and the thumbnail below is a fixed image, so both are the same
        // for every video passed in.
        videoplayer.setUp(video, 1, "标题");
        Picasso.with(context).load("http://pic.example/jzvd-pic/bd7ffc84-8407-4037-a078-7d922ce0fb0f.jpg")
                .into(videoplayer.thumbImageView);
        // These orientation fields are static, so setting them here changes the full-screen and
        // normal orientation for every JZVideoPlayer in the app.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static SpannableStringBuilder getWeiBoContent(Context context, String label, String oldContent, TextView tv) {
        // The label is prefixed to the content, so topic matching and span offsets run over the
        // combined text.
        String nowContent = label+oldContent;
        SpannableStringBuilder builder = new SpannableStringBuilder(nowContent);
        Pattern p;
        Matcher m;
        p = Pattern.compile(TOPIC);
        m = p.matcher(builder);
        // A first search only decides whether the view needs a movement method, which a TextView
        // must have before ClickableSpans respond to taps; EditText is skipped so it keeps its
        // editing behaviour. The reset then rewinds the matcher so the loop below also sees the
        // first topic.
        if (m.find()) {
            if (!(tv instanceof EditText)) {
                tv.setMovementMethod(CommunityClickableMovementMethod.getInstance());
                tv.setFocusable(false);
                tv.setClickable(false);
                tv.setLongClickable(false);
            }
            m.reset();
        }
        while (m.find()) {
            final String tempText = m.group();
            if (!TextUtils.isEmpty(tempText)){
                int start = m.start();
                // end equals the match end: for "AB" + "hi #x#", the topic "#x#" spans offsets 5
                // to 8.
                int end = start+tempText.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //去掉超链接的下划线
                        ds.setUnderlineText(false);
                    }
                    @Override
                    public void onClick(View widget) {
                        // Tapping a topic opens CommunitySearchActivity with the whole match, #
                        // signs included, under the "invitation" key, and then shows a toast.
                        Intent intent=new Intent(context, CommunitySearchActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("invitation",tempText);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        Toast.makeText(context, "点击了话题：" + tempText, Toast.LENGTH_LONG).show();
                    }
                };
                //为每个匹配到的内容设置点击事件
                builder.setSpan(clickableSpan, start,end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The label image covers the first two characters, and only when at least one
                // topic was found, because it is set inside the loop.
                if (!TextUtils.isEmpty(label)){
                    builder.setSpan(new CommunityLableSpan(context,R.mipmap.community_label), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(new ForegroundColorSpan(0xFF0000FF),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static void setReplyContent(Context context,String name,String content,TextView textView){
        String nowContent = name+": "+content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nowContent);
        // The name and the colon after it are coloured: for "Tom", the text is "Tom: hi" and
        // offsets 0 to 4 cover "Tom:".
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.community_home_name)),0, name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * The followed state sets the background, the label text and its colour together.
     */
    public static void setFocus(Context context,boolean isFocus,RelativeLayout layoutFocus,TextView tvAlready){
        if(isFocus){
            layoutFocus.setBackground(context.getResources().getDrawable(R.drawable.community_bg_isattention));
            tvAlready.setText("已关注");
            tvAlready.setTextColor(context.getResources().getColor(R.color.community_home_time));
        }else {
            layoutFocus.setBackground(context.getResources().getDrawable(R.drawable.community_bg_attention));
            tvAlready.setText("+关注");
            tvAlready.setTextColor(context.getResources().getColor(R.color.community_attention));
        }
    }
}
