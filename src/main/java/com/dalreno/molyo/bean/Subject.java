/*
 * Holds a subject with its content entries, plus nested shapes for subject shops and a paged
 * result list. A subject's identity rests only on id: isEmpty, equals and hashCode all use it.
 */
package com.dalreno.molyo.bean;

import java.util.ArrayList;
import java.util.List;

public class Subject {
    public String id;
    public String type;
    public String city;
    public String title;
    public String descr;
    public String image;
    public boolean isCollect;
    public List<SubjectContent> contents;

    public static class SubjectContent {
        public String img;
        public String businessId;
        public String title;
        public String descr;
    }

    /** A shop of a coupon subject. */
    public static class SubjectShop {
        public String id;
        public String title;
        public String img;
        public String descr;
        public String[] services;
    }

    public static class SubjectListResult<T> {
        public ArrayList<T> subjectList;
        public int currentPage;
        public int totalPages;
        public int totalRecords;
    }

    public boolean isEmpty() {
        // A null id and a zero-length id both count as empty.
        return id == null || id.length() == 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Subject subject = (Subject) object;

        if (id != null ? !id.equals(subject.id) : subject.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

}
