/*
 * Holds one student's published exam result as parsed by Gson. It contains overall answer counts
 * and marks, a value plus correct and wrong counts for each of maths, physics, chemistry, botany
 * and zoology, student and class details, and exam details. It also holds a nested list read from
 * the JSON array "testList1" into ExamPublishResultTestListModel items. Every scalar is a public
 * String with a getter and setter. No field is worked out from another here, and nothing checks
 * that the subject counts add up to the overall ones.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamPublishResultListModel {
    /**
     * The marks fields, negative marks included, are Strings as received. Any sum or difference
     * needs parsing first, and a missing key gives null.
     */
    @SerializedName("negativemarks")
    public String negativemarks;

    @SerializedName("wrongans")
    public String wrongans;

    @SerializedName("correctans")
    public String correctans;

    @SerializedName("marksObtained")
    public String marksObtained;

    /**
     * The unanswered count is kept alongside the correct and wrong counts. The class does not
     * check that the three add up to totalQuestions.
     */
    @SerializedName("notans")
    public String notans;

    /**
     * The value of "type" is stored as received, and nothing in this class branches on it.
     */
    @SerializedName("type")
    public String type;


    /**
     * Each subject uses three keys: the bare subject name, then the name followed by "correctans"
     * and by "wrongans". Adding a subject means adding all three fields with matching annotation
     * strings, plus their accessors.
     */
    @SerializedName("maths")
    public String maths;

    @SerializedName("mathscorrectans")
    public String mathscorrectans;

    @SerializedName("mathswrongans")
    public String mathswrongans;


    /**
     * The physics trio follows the same naming as maths, so the annotation strings differ only by
     * the subject prefix.
     */
    @SerializedName("physics")
    public String physics;

    @SerializedName("physicscorrectans")
    public String physicscorrectans;

    @SerializedName("physicswrongans")
    public String physicswrongans;


    @SerializedName("chemistry")
    public String chemistry;

    @SerializedName("chemistrycorrectans")
    public String chemistrycorrectans;

    @SerializedName("chemistrywrongans")
    public String chemistrywrongans;


    @SerializedName("botany")
    public String botany;

    @SerializedName("botanycorrectans")
    public String botanycorrectans;

    @SerializedName("botanywrongans")
    public String botanywrongans;


    @SerializedName("zoology")
    public String zoology;

    @SerializedName("zoologycorrectans")
    public String zoologycorrectans;

    @SerializedName("zoologywrongans")
    public String zoologywrongans;


    /**
     * From here on the fields hold the student and exam details that appear alongside the scores.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("studentname")
    public String studentname;

    /**
     * This key is "studentID" in mixed case, while other models use "studentid". Gson matching is
     * case-sensitive, so each annotation must follow the exact key spelling of its own response.
     */
    @SerializedName("studentID")
    public String studentID;

    /**
     * The class and section arrive as two separate strings, "classStr" and "secStr", and are not
     * combined here.
     */
    @SerializedName("classStr")
    public String classStr;

    @SerializedName("secStr")
    public String secStr;

    @SerializedName("studentExamno")
    public String studentExamno;

    /**
     * The admission number and the student exam number are separate keys, and both are kept as
     * strings.
     */
    @SerializedName("studentAdmnno")
    public String studentAdmnno;

    @SerializedName("examNo")
    public String examNo;

    @SerializedName("examName")
    public String examName;

    @SerializedName("totalQuestions")
    public String totalQuestions;

    @SerializedName("examDuration")
    public String examDuration;

    /**
     * Gson uses the field's generic type to turn each element of the "testList1" array into an
     * ExamPublishResultTestListModel. An empty array gives an empty list, while a missing key
     * leaves the field null, so code that loops over it must check for null first.
     */
    @SerializedName("testList1")
    public ArrayList<ExamPublishResultTestListModel> examPublishResultTestListModels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(String examDuration) {
        this.examDuration = examDuration;
    }

    public String getExamNo() {
        return examNo;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }


    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStudentExamno() {
        return studentExamno;
    }

    public void setStudentExamno(String studentExamno) {
        this.studentExamno = studentExamno;
    }

    public String getStudentAdmnno() {
        return studentAdmnno;
    }

    public void setStudentAdmnno(String studentAdmnno) {
        this.studentAdmnno = studentAdmnno;
    }

    public String getClassStr() {
        return classStr;
    }

    public void setClassStr(String classStr) {
        this.classStr = classStr;
    }

    public String getSecStr() {
        return secStr;
    }

    public void setSecStr(String secStr) {
        this.secStr = secStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCorrectans() {
        return correctans;
    }

    public void setCorrectans(String correctans) {
        this.correctans = correctans;
    }

    public String getWrongans() {
        return wrongans;
    }

    public void setWrongans(String wrongans) {
        this.wrongans = wrongans;
    }

    public String getNotans() {
        return notans;
    }

    public void setNotans(String notans) {
        this.notans = notans;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public String getNegativemarks() {
        return negativemarks;
    }

    public void setNegativemarks(String negativemarks) {
        this.negativemarks = negativemarks;
    }


    public String getPhysics() {
        return physics;
    }

    public void setPhysics(String physics) {
        this.physics = physics;
    }

    public String getPhysicscorrectans() {
        return physicscorrectans;
    }

    public void setPhysicscorrectans(String physicscorrectans) {
        this.physicscorrectans = physicscorrectans;
    }

    public String getPhysicswrongans() {
        return physicswrongans;
    }

    public void setPhysicswrongans(String physicswrongans) {
        this.physicswrongans = physicswrongans;
    }

    public String getChemistry() {
        return chemistry;
    }

    public void setChemistry(String chemistry) {
        this.chemistry = chemistry;
    }

    public String getChemistrycorrectans() {
        return chemistrycorrectans;
    }

    public void setChemistrycorrectans(String chemistrycorrectans) {
        this.chemistrycorrectans = chemistrycorrectans;
    }

    public String getChemistrywrongans() {
        return chemistrywrongans;
    }

    public void setChemistrywrongans(String chemistrywrongans) {
        this.chemistrywrongans = chemistrywrongans;
    }

    public String getBotany() {
        return botany;
    }

    public void setBotany(String botany) {
        this.botany = botany;
    }

    public String getBotanycorrectans() {
        return botanycorrectans;
    }

    public void setBotanycorrectans(String botanycorrectans) {
        this.botanycorrectans = botanycorrectans;
    }

    public String getBotanywrongans() {
        return botanywrongans;
    }

    public void setBotanywrongans(String botanywrongans) {
        this.botanywrongans = botanywrongans;
    }

    public String getZoology() {
        return zoology;
    }

    public void setZoology(String zoology) {
        this.zoology = zoology;
    }

    public String getZoologycorrectans() {
        return zoologycorrectans;
    }

    public void setZoologycorrectans(String zoologycorrectans) {
        this.zoologycorrectans = zoologycorrectans;
    }

    public String getZoologywrongans() {
        return zoologywrongans;
    }

    public void setZoologywrongans(String zoologywrongans) {
        this.zoologywrongans = zoologywrongans;
    }

    public String getMaths() {
        return maths;
    }

    public void setMaths(String maths) {
        this.maths = maths;
    }

    public String getMathscorrectans() {
        return mathscorrectans;
    }

    public void setMathscorrectans(String mathscorrectans) {
        this.mathscorrectans = mathscorrectans;
    }

    public String getMathswrongans() {
        return mathswrongans;
    }

    public void setMathswrongans(String mathswrongans) {
        this.mathswrongans = mathswrongans;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * model.
     */
    public ArrayList<ExamPublishResultTestListModel> getExamPublishResultTestListModels() {
        return examPublishResultTestListModels;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * model.
     */
    public void setExamPublishResultTestListModels(ArrayList<ExamPublishResultTestListModel> examPublishResultTestListModels) {
        this.examPublishResultTestListModels = examPublishResultTestListModels;
    }
}
