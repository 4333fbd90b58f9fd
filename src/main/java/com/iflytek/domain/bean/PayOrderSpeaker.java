/*
 * Serializable speaker of an order: name, poster address and total word count.
 */
package com.iflytek.domain.bean;

import java.io.Serializable;

public class PayOrderSpeaker implements Serializable {
	public String speaker_name;
	public String speaker_poster;
	public int total_words;
}
