/*
 * Robolectric tests of the home button and of one quiz level. Before each test the splash screen
 * runs, so mQuestionBank holds the ten questions from the asset. The tests then tap option buttons
 * through answer and check the static counters and the next screen started.
 */
package com.belrirel.mymj;

import static com.belrirel.mymj.Screens.next;
import static com.belrirel.mymj.Screens.nextScreen;
import static com.belrirel.mymj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayQuizActivityTest {

    @Before
    public void loadBank() {
        // the splash screen fills the bank; its hand-on to the terms screen is taken off
        next(start(SplashScreenActivity.class));
    }

    /** Taps the option that holds the answer, or one that doesn't. */
    private static void answer(PlayQuizActivity quiz, boolean right) {
        // The size of the answered list equals the index of the question on screen, because
        // onClick adds one entry per tap before it advances.
        QuestionBankModel question = AppConfig.mQuestionBank.get(AppConfig.mQuestionBankAnswered.size());
        for (int id : new int[]{R.id.id_btn_optionone, R.id.id_btn_optiontwo, R.id.id_btn_optionthree}) {
            Button option = quiz.findViewById(id);
            // Taps the first option whose match with the answer equals right, so with right false
            // it picks the first wrong option; if no option qualifies, nothing is tapped.
            if (option.getText().toString().equals(question.getAnswer()) == right) {
                option.performClick();
                return;
            }
        }
    }

    @Test
    public void homeButtonStartsTheQuiz() {
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.id_btn_play).performClick();
        assertEquals(PlayQuizActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void levelCountsRightAndWrongAnswersThenOpensResult() {
        PlayQuizActivity quiz = start(PlayQuizActivity.class);
        for (int i = 0; i < 10; i++) {
            QuestionBankModel question = AppConfig.mQuestionBank.get(i);
            assertEquals(question.getQuestion(), ((TextView) quiz.findViewById(R.id.id_txtvw_question)).getText().toString());
            ImageView image = quiz.findViewById(R.id.id_imgvw_question);
            assertEquals(question.getQuestiontype() == 2 ? View.VISIBLE : View.GONE, image.getVisibility());
            if (question.getQuestiontype() == 2) {
                assertNotNull(image.getDrawable());
            }
            // Questions 2 and 6 get wrong answers, which gives 8 right and 2 lives used; the level
            // then ends because the index reaches 10, not because the lives ran out.
            answer(quiz, i != 2 && i != 6);
        }
        assertEquals(8, AppConfig.CorrectAnsCount);
        assertEquals(2, AppConfig.noOfLivesUsed);
        assertEquals(10, AppConfig.totalQuestionInLevel);
        // Same elements in the same order, since onClick appends each question as it is answered.
        assertEquals(AppConfig.mQuestionBank, AppConfig.mQuestionBankAnswered);
        assertEquals(QuizResultActivity.class.getName(), nextScreen(quiz));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void fifthWrongAnswerEndsTheLevel() {
        PlayQuizActivity quiz = start(PlayQuizActivity.class);
        answer(quiz, true);
        // No screen has started before any of the five wrong taps; the fifth makes noOfLivesUsed 5
        // and showQuestion hands on, after 1 + 5 = 6 answers.
        for (int i = 0; i < 5; i++) {
            assertNull(nextScreen(quiz));
            answer(quiz, false);
        }
        assertEquals(1, AppConfig.CorrectAnsCount);
        assertEquals(5, AppConfig.noOfLivesUsed);
        assertEquals(6, AppConfig.mQuestionBankAnswered.size());
        assertEquals(QuizResultActivity.class.getName(), nextScreen(quiz));
    }
}
