/*
 * Builds a five-column grid of question numbers from the activity-scoped
 * MineObjectQuestionViewModel, so the card reads the same question list and marks as the question
 * screen. Each cell is bound straight from the model rather than from state kept here, and the
 * whole grid is re-bound whenever the fragment is shown again. The submit button's visibility is
 * fixed from canSubmit when the view is made, and a press calls submit(false) only when the host
 * is MineObjectQuestion2023Activity.
 */
package com.pelrolio.minecomponent.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity
import com.pelrolio.minecomponent.viewmodel.MineObjectQuestionViewModel

/**
 * The answer card of the 2023 objective-question screen: one numbered cell per question of the
 * screen's model, answered ones in blue and marked ones flagged. A cell jumps to its question;
 * the submit button, shown where the screen may submit, hands in the paper.
 */
class QuestionCard2023Fragment : Fragment() {

    private var model: MineObjectQuestionViewModel? = null
    private var grid: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mine_fragment_question_card_2023, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model = ViewModelProviders.of(requireActivity())[MineObjectQuestionViewModel::class.java]
        grid = view.findViewById(R.id.card_grid)
        grid?.layoutManager = GridLayoutManager(context, 5)
        grid?.adapter = CardAdapter()
        val submit = view.findViewById<TextView>(R.id.card_submit)
        // canSubmit is read once here; a later change shows only when the view is created again.
        submit.visibility = if (model?.canSubmit == true) View.VISIBLE else View.GONE
        submit.setOnClickListener {
            (activity as? MineObjectQuestion2023Activity)?.submit(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Answers and marks can change while the card is hidden, so every cell is re-bound when it
        // is shown.
        if (!hidden) {
            grid?.adapter?.notifyDataSetChanged()
        }
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mine_item_question_card, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Zero while the model or its list value is null, so the grid stays empty until questions
         * are loaded.
         */
        override fun getItemCount(): Int = model?.questionList?.value?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = model?.getQuestionData(position) ?: return
            val num = holder.itemView.findViewById<TextView>(R.id.card_num)
            // Positions start at 0 and numbers at 1, so the first cell reads "1".
            num.text = (position + 1).toString()
            // A question counts as answered once any of its options is selected; one with no
            // options never does.
            val answered = question.optionList.any { it.isSelect }
            num.setBackgroundResource(if (answered) R.drawable.mine_bg_378bf4_radio_4 else R.drawable.mine_bg_f5f5f5_radio_10)
            num.setTextColor(if (answered) Color.WHITE else Color.parseColor("#666666"))
            // Marked either by the question's own flag or by its id being in the model's marksId.
            val marked = question.mark || model?.marksId?.contains(question.questionId) == true
            holder.itemView.findViewById<View>(R.id.card_isMark).visibility = if (marked) View.VISIBLE else View.GONE
            // The cell's position is the question's index in questionList, which jumpWhitIndex
            // receives.
            holder.itemView.setOnClickListener { model?.jumpWhitIndex(position) }
        }
    }
}
