/*
 * Holds a settings response: the BaseResultBean fields plus a data payload of seven option lists.
 * Each list is made of ItemValue entries that pair a text, a value and a selected flag. Callers
 * read getData() and then one of the list getters. Nothing here fills the lists, so each getter
 * returns whatever was set, or null if it was never set.
 */
package com.pelnemex.loan.mvp.entity;

import java.util.ArrayList;

public class SettingResultEntity extends BaseResultBean {
    /**
     * Null until setData is called; getData returns it unchanged, so callers must check it before
     * reading a list.
     */
    private SettingContent data;

    public SettingContent getData() {
        return data;
    }

    public void setData(SettingContent data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so by Java rules each instance is tied to an enclosing
     * SettingResultEntity instance; the same holds for ItemValue inside it.
     */
    public class SettingContent {
        private ArrayList<ItemValue> firstRelationship;
        private ArrayList<ItemValue> secondRelationship;
        private ArrayList<ItemValue> education;
        private ArrayList<ItemValue> marriage;
        private ArrayList<ItemValue> occupation;
        private ArrayList<ItemValue> salary;
        private ArrayList<ItemValue> bank;

        /**
         * Each getter returns the stored list itself, not a copy, so changes made through it, such
         * as toggling a selection, are seen by every later reader.
         */
        public ArrayList<ItemValue> getFirstRelationship() {
            return firstRelationship;
        }

        public void setFirstRelationship(ArrayList<ItemValue> firstRelationship) {
            this.firstRelationship = firstRelationship;
        }

        public ArrayList<ItemValue> getSecondRelationship() {
            return secondRelationship;
        }

        public void setSecondRelationship(ArrayList<ItemValue> secondRelationship) {
            this.secondRelationship = secondRelationship;
        }

        public ArrayList<ItemValue> getEducation() {
            return education;
        }

        public void setEducation(ArrayList<ItemValue> education) {
            this.education = education;
        }

        public ArrayList<ItemValue> getMarriage() {
            return marriage;
        }

        public void setMarriage(ArrayList<ItemValue> marriage) {
            this.marriage = marriage;
        }

        public ArrayList<ItemValue> getOccupation() {
            return occupation;
        }

        public void setOccupation(ArrayList<ItemValue> occupation) {
            this.occupation = occupation;
        }

        public ArrayList<ItemValue> getSalary() {
            return salary;
        }

        public void setSalary(ArrayList<ItemValue> salary) {
            this.salary = salary;
        }

        public ArrayList<ItemValue> getBank() {
            return bank;
        }

        public void setBank(ArrayList<ItemValue> bank) {
            this.bank = bank;
        }

        public class ItemValue {
            private String text;
            private String value;
            /**
             * Plain flag with no link to the other entries; nothing here keeps only one item in a
             * list selected.
             */
            private boolean isSelected;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
