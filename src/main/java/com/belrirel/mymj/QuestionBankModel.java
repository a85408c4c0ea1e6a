/*
 * Plain mutable bean for one question: it is filled through the setters and read through the
 * getters by PlayQuizActivity and QuestionBankAdapter.
 */
package com.belrirel.mymj;

/**
 * One question of the bank. questiontype 1 is a text question, 2 a question with the image that
 * questImage names as a drawable; answer holds the text of the right option.
 */
public class QuestionBankModel {
    private int id;
    /**
     * PlayQuizActivity treats only the value 2 as an image question; any other value hides the
     * image.
     */
    private int questiontype;
    /**
     * All strings start as null. answer has to equal one of the three option texts exactly, since
     * onClick compares them with equals.
     */
    private String question, questImage, optionOne, optionTwo, optionThree, answer;

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * A drawable resource name, not a path or URL; it is resolved with getIdentifier.
     */
    public String getQuestImage() {
        return questImage;
    }

    public void setQuestImage(String questImage) {
        this.questImage = questImage;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public void setOptionOne(String optionOne) {
        this.optionOne = optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        this.optionTwo = optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public void setOptionThree(String optionThree) {
        this.optionThree = optionThree;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
