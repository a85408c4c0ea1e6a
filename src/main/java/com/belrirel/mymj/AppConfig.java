/*
 * Static fields that act as the app's global state: the splash screen fills mQuestionBank,
 * PlayQuizActivity resets the counters and the answered list at the start of each level and
 * updates them on every tap, and the result screen reads them back.
 */
package com.belrirel.mymj;

import java.util.ArrayList;

/**
 * Settings and state shared by the screens: the preference that records the accepted terms, the
 * question bank, and the counters that the quiz leaves for the result screen.
 */
public class AppConfig {
    public static final String PREF_MYMJ = "pref_mymj";
    public static final String PREF_KEY_TC = "pref_key_tandc";

    // Question server; a run or a test may point it at another server.
    public static String URL_GET_QUESTION = "https://quizapp.example/quiz/get_question.php";
    public static String QUIZ_ID = "1";

    public static ArrayList<QuestionBankModel> mQuestionBank = new ArrayList<>();
    public static ArrayList<QuestionBankModel> mQuestionBankAnswered = new ArrayList<>();
    /**
     * Being static, these outlive each activity; PlayQuizActivity.onCreate is where they are
     * zeroed.
     */
    public static int CorrectAnsCount = 0;
    public static int totalQuestionInLevel = 0;
    public static int noOfLivesUsed = 0;

    // Page that BrowseWebActivity opens, and the screen it was opened from (1 = terms screen).
    public static String URL_PT;
    public static int URL_PT_CAMEFROM = 0;
}
