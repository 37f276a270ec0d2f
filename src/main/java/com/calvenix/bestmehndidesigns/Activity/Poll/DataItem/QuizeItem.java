/*
 * Holds a status string, a message string and a list of nested Quize entries, each with a
 * question, four option strings, an ans string and a userAns string. Every member is a plain
 * getter or setter with no checks, so any field stays null until its setter runs. getQuizes
 * returns the stored list reference itself, so changes through it show up in this object.
 */
package com.calvenix.bestmehndidesigns.Activity.Poll.DataItem;

import java.util.List;

public class QuizeItem {
    private String status;
    private String msg;

    private List<Quize> quizes;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuizeItem.Quize> getQuizes() {
        return quizes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuizes(List<Quize> quizes) {
        this.quizes = quizes;
    }

    /**
     * Each entry keeps its four options in separate fields rather than a list, so code that walks
     * the options must call the four getters in turn.
     */
    public static class Quize {
        private String question;
        private String oprtion1;
        private String oprtion2;
        private String oprtion3;
        private String oprtion4;
        private String ans;
        /**
         * userAns has its own setter like every other field, so it can be filled in after the rest
         * of the entry; nothing here compares it with ans.
         */
        private String userAns;

        public String getQuestion() {
            return question;
        }

        public String getOprtion1() {
            return oprtion1;
        }

        public String getOprtion2() {
            return oprtion2;
        }

        public String getOprtion3() {
            return oprtion3;
        }

        public String getOprtion4() {
            return oprtion4;
        }

        public String getAns() {
            return ans;
        }

        public String getUserAns() {
            return userAns;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setOprtion1(String oprtion1) {
            this.oprtion1 = oprtion1;
        }

        public void setOprtion2(String oprtion2) {
            this.oprtion2 = oprtion2;
        }

        public void setOprtion3(String oprtion3) {
            this.oprtion3 = oprtion3;
        }

        public void setOprtion4(String oprtion4) {
            this.oprtion4 = oprtion4;
        }

        public void setAns(String ans) {
            this.ans = ans;
        }

        public void setUserAns(String userAns) {
            this.userAns = userAns;
        }
    }
}
