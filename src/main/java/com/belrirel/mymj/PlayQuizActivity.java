/*
 * Runs a level as a loop between showQuestion and onClick. showQuestion paints the question at
 * currentQuestion. A tap on any option scores that question, records it and advances the index,
 * then showQuestion runs again. Scores live in the static AppConfig counters so that
 * QuizResultActivity can read them after this activity has finished, which is why onCreate resets
 * them before the first showQuestion.
 */
package com.belrirel.mymj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Plays one level: the questions of AppConfig.mQuestionBank in order, until the last one is
 * answered or the fifth life is used. Then the result screen opens.
 */
public class PlayQuizActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvQuestion;
    ImageView imgvQuestion;
    Button btnOptionOne, btnOptionTwo, btnOptionThree;
    /**
     * Index into AppConfig.mQuestionBank; it starts at 0 on every new instance, and only onClick
     * advances it.
     */
    int currentQuestion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playquiz);
        tvQuestion = findViewById(R.id.id_txtvw_question);
        imgvQuestion = findViewById(R.id.id_imgvw_question);
        btnOptionOne = findViewById(R.id.id_btn_optionone);
        btnOptionOne.setOnClickListener(this);
        btnOptionTwo = findViewById(R.id.id_btn_optiontwo);
        btnOptionTwo.setOnClickListener(this);
        btnOptionThree = findViewById(R.id.id_btn_optionthree);
        btnOptionThree.setOnClickListener(this);

        // A new level starts with fresh counters.
        AppConfig.CorrectAnsCount = 0;
        AppConfig.noOfLivesUsed = 0;
        AppConfig.mQuestionBankAnswered = new ArrayList<>();
        AppConfig.totalQuestionInLevel = AppConfig.mQuestionBank.size();
        showQuestion();
    }

    // shows the current question, or the result once the level is over
    private void showQuestion() {
        // Ends on whichever comes first. With 10 questions and 2 wrong answers, the index reaches
        // 10. The 5th wrong answer stops the level mid-bank, after 6 answers if the first was
        // right. An empty bank ends at once.
        if (currentQuestion == AppConfig.mQuestionBank.size() || AppConfig.noOfLivesUsed == 5) {
            startActivity(new Intent(PlayQuizActivity.this, QuizResultActivity.class));
            finish();
            return;
        }
        QuestionBankModel question = AppConfig.mQuestionBank.get(currentQuestion);
        tvQuestion.setText(question.getQuestion());
        // Type 2 looks up a drawable by the name held in questImage; getIdentifier returns 0 when
        // no drawable has that name.
        if (question.getQuestiontype() == 2) {
            imgvQuestion.setImageResource(getResources().getIdentifier(question.getQuestImage(), "drawable", getPackageName()));
            imgvQuestion.setVisibility(View.VISIBLE);
        } else {
            imgvQuestion.setVisibility(View.GONE);
        }
        btnOptionOne.setText(question.getOptionOne());
        btnOptionTwo.setText(question.getOptionTwo());
        btnOptionThree.setText(question.getOptionThree());
    }

    @Override
    public void onClick(View v) {
        QuestionBankModel question = AppConfig.mQuestionBank.get(currentQuestion);
        // The tapped button's label must equal the answer text exactly, character for character.
        if (((Button) v).getText().toString().equals(question.getAnswer())) {
            AppConfig.CorrectAnsCount++;
        } else {
            AppConfig.noOfLivesUsed++;
        }
        AppConfig.mQuestionBankAnswered.add(question);
        currentQuestion++;
        showQuestion();
    }
}
