/*
 * Gson fills QuestionnaireBean from a JSON object whose "questionnaire" array becomes a list of
 * Questionnaire, each holding its Answer list, and each Answer its AnswerKey list. The three
 * nested types implement Parcelable, and each pairs a Parcel constructor with writeToParcel that
 * must read and write the same fields in the same order. Answer also carries position and
 * selected, which have no JSON key but still travel through the parcel.
 */
package com.obvolin.infoline.models.concierge.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireBean {

	/**
	 * Stays null when the JSON has no "questionnaire" key; getQuestionnaires returns this same
	 * list object directly.
	 */
	@SerializedName("questionnaire")
	@Expose
	public ArrayList<QuestionnaireBean.Questionnaire> questions = null;

	public ArrayList<Questionnaire> getQuestionnaires() {
		return questions;
	}

	/**
	 * Static, so it can be built without an enclosing QuestionnaireBean, as its CREATOR does.
	 */
	public static class Questionnaire implements Parcelable {
		@SerializedName("que_id")
		@Expose
		public int questionId;
		@SerializedName("parent_id")
		@Expose
		public int parentId;
		@SerializedName("parent_answer_id")
		@Expose
		public int parentAnswerId;
		@SerializedName("question_text")
		@Expose
		public String questionText;
		@SerializedName("question_title")
		@Expose
		public String questionTitle;
		@SerializedName("multi_select")
		@Expose
		public String multiSelect;
		@SerializedName("pricing_allow")
		@Expose
		public String pricingAllow;
		@SerializedName("answers")
		@Expose
		public List<Answer> answers = null;

		public Questionnaire() {
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them: three ints, four strings,
		 * then the answer list; swapping any pair here or there would shift every later value.
		 */
		public Questionnaire(Parcel in) {
			questionId = in.readInt();
			parentId = in.readInt();
			parentAnswerId = in.readInt();
			questionText = in.readString();
			questionTitle = in.readString();
			multiSelect = in.readString();
			pricingAllow = in.readString();
			// readList appends into the list it is given, so a fresh list is created first; the
			// Answer class loader lets the parcel rebuild Answer objects.
			answers = new ArrayList<>();
			in.readList(answers, Answer.class.getClassLoader());
		}

		public static final Creator<Questionnaire> CREATOR = new Creator<Questionnaire>() {
			@Override
			public Questionnaire createFromParcel(Parcel in) {
				return new Questionnaire(in);
			}

			@Override
			public Questionnaire[] newArray(int size) {
				return new Questionnaire[size];
			}
		};

		public int getQuestionId() {

			return questionId;
		}

		public int getParentId() {
			return parentId;
		}

		public int getParentAnswerId() {
			return parentAnswerId;
		}

		public String getQuestionText() {
			return questionText;
		}

		public String getQuestionTitle() {
			return questionTitle;
		}

		public String getMultiSelect() {
			return multiSelect;
		}

		public String getPricingAllow() {
			return pricingAllow;
		}

		public List<Answer> getAnswers() {
			return answers;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(questionId);
			dest.writeInt(parentId);
			dest.writeInt(parentAnswerId);
			dest.writeString(questionText);
			dest.writeString(questionTitle);
			dest.writeString(multiSelect);
			dest.writeString(pricingAllow);
			// writeList stores each Answer through its own writeToParcel, which the Answer Parcel
			// constructor reads back.
			dest.writeList(answers);
		}
	}

	/**
	 * Besides the JSON fields, position and selected hold per-instance state that is set through
	 * setters and kept across parceling.
	 */
	public static class Answer implements Parcelable {
		@SerializedName("ans_id")
		@Expose
		public int answerId;
		@SerializedName("answer_text")
		@Expose
		public String answerText;
		@SerializedName("answer_subtitle")
		@Expose
		public String answerSubtitle;
		@SerializedName("price")
		@Expose
		public String price;
		@SerializedName("quantity")
		@Expose
		public int quantity;
		@SerializedName("answer_key")
		@Expose
		public List<AnswerKey> answerKeys = null;
		/**
		 * No JSON key; starts at 0 until setPosition is called, and is written to the parcel after
		 * the answer keys.
		 */
		public int position = 0;
		public boolean selected;

		public Answer() {
		}

		/**
		 * Mirrors writeToParcel order: answerId, three strings, quantity, answer keys, position,
		 * then selected as a byte.
		 */
		public Answer(Parcel in) {
			answerId = in.readInt();
			answerText = in.readString();
			answerSubtitle = in.readString();
			price = in.readString();
			quantity = in.readInt();
			answerKeys = new ArrayList<>();
			in.readList(answerKeys, AnswerKey.class.getClassLoader());
			position = in.readInt();
			// writeToParcel stores 1 for true and 0 for false; here any nonzero byte reads back as
			// true.
			selected = in.readByte() != 0;
		}

		public static final Creator<Answer> CREATOR = new Creator<Answer>() {
			@Override
			public Answer createFromParcel(Parcel in) {
				return new Answer(in);
			}

			@Override
			public Answer[] newArray(int size) {
				return new Answer[size];
			}
		};

		public void setPosition(int position) {
			this.position = position;
		}

		public int getAnswerId() {
			return answerId;
		}

		public List<AnswerKey> getAnswerKeys() {
			return answerKeys;
		}

		public String getAnswerSubtitle() {
			return answerSubtitle;
		}

		public String getAnswerText() {
			return answerText;
		}

		public String getPrice() {
			return price;
		}

		public int getQuantity() {
			return quantity;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(answerId);
			dest.writeString(answerText);
			dest.writeString(answerSubtitle);
			dest.writeString(price);
			dest.writeInt(quantity);
			dest.writeList(answerKeys);
			dest.writeInt(position);
			dest.writeByte((byte) (selected ? 1 : 0));
		}

		public int getPosition() {
			return position;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	/**
	 * Smallest parcelable unit: an id and a key string, written and read in that same order.
	 */
	public static class AnswerKey implements Parcelable {
		@SerializedName("ans_key_id")
		@Expose
		public int answerKeyId;
		@SerializedName("answer_key")
		@Expose
		public String answerKey;

		public AnswerKey() {
		}

		public AnswerKey(Parcel in) {
			answerKeyId = in.readInt();
			answerKey = in.readString();
		}

		public static final Creator<AnswerKey> CREATOR = new Creator<AnswerKey>() {
			@Override
			public AnswerKey createFromParcel(Parcel in) {
				return new AnswerKey(in);
			}

			@Override
			public AnswerKey[] newArray(int size) {
				return new AnswerKey[size];
			}
		};

		public String getAnswerKey() {
			return answerKey;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(answerKeyId);
			dest.writeString(answerKey);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}

}
