/*
 * Feeds MemberAnswer entries to a ListView-style widget, and each row shows a question with its
 * answer. getView inflates a row only when no recycled view is given. It keeps the row's
 * AnswersViewHolder in the view tag, so later calls reuse the bound TextViews instead of looking
 * them up again.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.MemberAnswer;
import com.cyvovel.pro.R;

import java.util.List;

public class AnswersAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's reference, so changes to that list show up on the next
     * getView. The list must not be null, because getCount calls size on it.
     */
    private List<MemberAnswer> answers;
    private LayoutInflater inflater;

    public AnswersAdapter(Context context, List<MemberAnswer> answers){
        inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public MemberAnswer getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswersViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itm_member_answer, parent, false);
            holder = new AnswersViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (AnswersViewHolder) convertView.getTag();

        holder.tvQuestion.setText(answers.get(position).question);
        holder.tvAnswer.setText(answers.get(position).answer);

        return convertView;
    }

    public class AnswersViewHolder {

        protected TextView tvQuestion;
        protected TextView tvAnswer;

        /**
         * ButterKnife.bind fills tvQuestion and tvAnswer through the matching _ViewBinding class
         * in this package, which can assign the protected fields.
         */
        public AnswersViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
