/*
 * ArrayAdapter that binds each model's question and answer strings into a list_row_question row,
 * inflating a new row only when the list offers none to reuse.
 */
package com.belrirel.mymj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the answered questions: each shows the question and its right answer.
 */
public class QuestionBankAdapter extends ArrayAdapter<QuestionBankModel> {

    public QuestionBankAdapter(Context context, List<QuestionBankModel> questions) {
        // The list is handed to ArrayAdapter, which serves getItem and getCount from it.
        super(context, R.layout.list_row_question, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated views; both texts are set on every call, so no text
        // left from an earlier position stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_question, parent, false);
        }
        QuestionBankModel question = getItem(position);
        ((TextView) convertView.findViewById(R.id.id_txtvw_row_question)).setText(question.getQuestion());
        ((TextView) convertView.findViewById(R.id.id_txtvw_row_answer)).setText(question.getAnswer());
        return convertView;
    }
}
