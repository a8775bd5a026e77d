/*
 * Renders fill-in-the-blank rows, each showing question content and an answer text whose
 * parenthesized groups are the blanks. Before grading, every group is a clickable span that
 * reports its row, offsets and inner text through ClickListener; the fragment then calls
 * sendUserAnswer, which splices "( answer )" into the stored answer and redraws. After
 * sendSubmitAnswer sets flag, rows are drawn in graded mode, comparing the groups in order against
 * the bean's ans list and coloring each green or red. The beans' answer and ans values are
 * rewritten in place, so these changes persist across rebinds.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.library.utils.TLog;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.PracticeSubjectiveQuestionEntity;
import com.pelrolio.mediacomponent.fragment.PracticeSubjectiveFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubjectivityAnswerRecycleAdapter extends RecyclerView.Adapter<SubjectivityAnswerRecycleAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<PracticeSubjectiveQuestionEntity.TgsBean> tgsList;
    private PracticeSubjectiveFragment fragmentContext;
    /**
     * Shared scratch list, cleared on every bind and refilled with entries for the row being
     * bound.
     */
    List<String> userAnswerList = new ArrayList<>();
    ClickListener clickListener;
    /**
     * False while answering; only sendSubmitAnswer sets it, to true, switching every row to graded
     * rendering.
     */
    boolean flag = false;
    private String afterAnswer;
    private int afterStart = -1;
    private int afterEnd = -1;
    private int afterPosition = -1;

    public SubjectivityAnswerRecycleAdapter(Context context, List<PracticeSubjectiveQuestionEntity.TgsBean> tgsList, ClickListener clickListener, PracticeSubjectiveFragment fragmentContext) {
        this.context = context;
        this.tgsList = tgsList;
        this.clickListener = clickListener;
        this.fragmentContext = fragmentContext;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < tgsList.size(); i++) {
            // Each {…} placeholder of letters, digits, CJK characters, underscores, plus signs or
            // whitespace becomes a blank, e.g. "a{1}b" → "a(________)b". tgsList and every answer
            // must be non-null, and the beans are changed in place.
            String answer = tgsList.get(i).getAnswer().replaceAll("\\{[\\s+_0-9a-zA-Z\\u4e00-\\u9fa5]*\\}", "(________)");
            tgsList.get(i).setAnswer(answer);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.practice_subjective_lv_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvContent.setText(tgsList.get(position).getContent());
        final String answer = tgsList.get(position).getAnswer();
        userAnswerList.clear();
        if (flag == true) {
            TLog.i("onBindViewHolder", "---true---" + flag);
            SpannableStringBuilder builder = new SpannableStringBuilder(answer);
            // Matches innermost parenthesized groups, so both unfilled blanks and filled "( answer
            // )" segments are found.
            Pattern p = Pattern.compile("\\([^()]*\\)");
            String regx = answer;
            final Matcher mer = p.matcher(regx);
            List<String> ans = tgsList.get(position).getAns();
            while (mer.find()) {
                String text = mer.group();
                int start = mer.start();
                int end = start + text.length();
                // Groups without an underscore are filled answers and get underlined; unfilled
                // blanks already show underscores.
                if (!text.contains("_")) {
                    builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Stored as "offset,(text)". split(",", 2) below splits only at the first comma,
                // so it always yields two parts.
                userAnswerList.add(start + "," + text);
            }
            // ans must not hold more entries than the row has groups, or userAnswerList.get(i)
            // throws.
            for (int i = 0; i < ans.size(); i++) {
                // Padding mirrors the "( answer )" form written by sendUserAnswer, e.g. "ab" → "
                // ab ". A value already padded is left as is.
                if (!(ans.get(i).startsWith(" ") && ans.get(i).endsWith(" "))) {
                    ans.set(i, " " + ans.get(i) + " ");
                }
                String[] split = userAnswerList.get(i).split(",", 2);
                // E.g. answer "x( ab )y" with ans " ab ": the entry is "1,( ab )", begin is 1 and
                // text is " ab ", so range [2,6) turns green and the parentheses at indices 1 and
                // 6 are painted white.
                int begin = Integer.decode(split[0]);
                String text = split[1].substring(1, split[1].length() - 1);
                TLog.i("userAnswerList", text + "---" + text.length() + "--" + ans.get(i) + "--" + ans.get(i).length());
                // The comparison is exact, padding included, so " ab " against " AB " counts as
                // wrong.
                if (text.equals(ans.get(i))) {
                    builder.setSpan(new ForegroundColorSpan(Color.GREEN), begin + 1, begin + text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setSpannableString(builder, begin, begin + 1);
                    setSpannableString(builder, text.length() + begin + 1, begin + text.length() + 2);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.RED), begin + 1, begin + text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setSpannableString(builder, begin, begin + 1);
                    setSpannableString(builder, text.length() + begin + 1, begin + text.length() + 2);
                }
            }
            holder.tvTest.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(answer);
            Pattern p = Pattern.compile("\\([^()]*\\)");
            String regx = answer;
            final Matcher mer = p.matcher(regx);
            while (mer.find()) {
                String text = mer.group();

                final int start = mer.start();
                final int end = start + text.length();
                // The span reports the text between the parentheses, e.g. the underscores of an
                // unfilled blank, with the group's full start and end, which sendUserAnswer later
                // uses for splicing.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }

                    @Override
                    public void onClick(View widget) {
                        String answer1 = answer.substring(start + 1, end - 1);
                        clickListener.click(position, start, end, answer1);

                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!text.contains("_")) {
                    builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tvTest.setLinkTextColor(Color.BLUE);
                builder.setSpan(new ForegroundColorSpan(Color.BLUE), start + 1, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setSpannableString(builder, end - 1, end);
                setSpannableString(builder, start, start + 1);
            }
            // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
            // highlight hides the tap highlight.
            holder.tvTest.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvTest.setHighlightColor(Color.TRANSPARENT);
            holder.tvTest.setText(builder);
        }


        // Each bind replaces the fragment's callback; it works on the position the fragment passes
        // in, not on the bound row, so the latest registration serves every row.
        fragmentContext.setSendAnswer(new PracticeSubjectiveFragment.SendAnswer() {
            @Override
            public void sendUserAnswer(String userAnswer, int position, int start, int end) {

                afterAnswer = userAnswer;
                afterStart = start;
                afterEnd = start + userAnswer.length();
                afterPosition = position;

                // E.g. "x(________)y" with start 1, end 11 and "ab" becomes "x( ab )y";
                // notifyDataSetChanged then redraws all rows.
                String s1 = tgsList.get(position).getAnswer().substring(0, start);
                String s2 = tgsList.get(position).getAnswer().substring(end, tgsList.get(position).getAnswer().length());
                tgsList.get(position).setAnswer(s1 + "( " + userAnswer + " )" + s2);
                notifyDataSetChanged();
            }

            @Override
            public void sendSubmitAnswer() {
                flag = true;
                notifyDataSetChanged();
            }
        });

        // Base color for both views; the foreground spans above override it where set.
        holder.tvContent.setTextColor(context.getResources().getColor(R.color.title_text_bg));
        holder.tvTest.setTextColor(context.getResources().getColor(R.color.title_text_bg));
    }

    @Override
    public int getItemCount() {
        return tgsList == null ? 0 : tgsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvTest;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.question_content);
            tvTest = (TextView) itemView.findViewById(R.id.question_answers);
        }
    }

    private void setSpannableString(SpannableStringBuilder spannableString, int firstWorldStart, int firstWorldEnd) {
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), firstWorldStart, firstWorldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface ClickListener {
        void click(int position, int start, int end, String answer);
    }


}
