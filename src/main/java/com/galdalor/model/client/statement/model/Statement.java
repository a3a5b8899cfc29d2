/*
 * Holds one account statement: five strings, a list of Document and an Additions object, passed
 * through a Parcel in one fixed order. The five strings travel as strings, while the list and the
 * additions go through writeValue and readValue. The Parcel constructor reads uid, accountId,
 * date, category, description, documents and additions in the order writeToParcel writes them.
 */
package com.galdalor.model.client.statement.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An account statement (account-statement v2): its uid, account, date (yyyy-MM-dd), category, description, PDF documents and additions.
 */
public class Statement implements Parcelable {

    private String uid;
    private String accountId;
    private String date;
    private String category;
    private String description;
    /**
     * Null until set; parcelled as a whole list through writeValue, so null round-trips as null.
     */
    private List<Document> documents;
    private Additions additions;

    public Statement() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public Additions getAdditions() {
        return additions;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    protected Statement(Parcel in) {
        uid = in.readString();
        accountId = in.readString();
        date = in.readString();
        category = in.readString();
        description = in.readString();
        // readValue rebuilds an untyped List, so the cast is unchecked; each element is restored
        // through this class's loader and is only as typed as what writeToParcel wrote.
        documents = (List<Document>) in.readValue(Statement.class.getClassLoader());
        // Same loader as above finds the Additions type; a null written here reads back as null.
        additions = (Additions) in.readValue(Statement.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(accountId);
        dest.writeString(date);
        dest.writeString(category);
        dest.writeString(description);
        // writeValue writes a List element by element, each through writeValue, so every Document
        // must be a type Parcel can write or this call throws at runtime.
        dest.writeValue(documents);
        dest.writeValue(additions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's hook for rebuilding a Statement; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Statement> CREATOR = new Parcelable.Creator<Statement>() {
        @Override
        public Statement createFromParcel(Parcel in) {
            return new Statement(in);
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };

}
