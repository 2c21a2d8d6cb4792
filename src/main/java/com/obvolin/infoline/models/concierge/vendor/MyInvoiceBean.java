/*
 * Namespace only: MyInvoice contains nothing but the Questionnaire type, whose five string fields
 * Gson maps from id, question, answer, price and qty.
 */
package com.obvolin.infoline.models.concierge.vendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Invoice models; ConciergeInvoiceActivity parses each "questionnaire" entry of an invoice into
 * MyInvoice.Questionnaire.
 */
public class MyInvoiceBean {

	public static class MyInvoice {

		public static class Questionnaire {

			@SerializedName("id")
			@Expose
			public String questionId;

			@SerializedName("question")
			@Expose
			public String question;

			@SerializedName("answer")
			@Expose
			public String answer;

			@SerializedName("price")
			@Expose
			public String price;

			/**
			 * The key qty fills quantity and the key id fills questionId. Price and quantity are
			 * strings, so any total must be parsed from them first.
			 */
			@SerializedName("qty")
			@Expose
			public String quantity;

			public String getAnswer() {
				return answer;
			}

			public String getPrice() {
				return price;
			}

			public String getQuantity() {
				return quantity;
			}

			public String getQuestion() {
				return question;
			}

			/**
			 * Lists the fields in the order id, question, answer, qty, price, each quoted; a null
			 * field prints as null.
			 */
			@Override
			public String toString() {
				return "Questionnaire{" +
						"id='" + questionId + '\'' +
						", question='" + question + '\'' +
						", answer='" + answer + '\'' +
						", qty='" + quantity + '\'' +
						", price='" + price + '\'' +
						'}';
			}
		}
	}
}
