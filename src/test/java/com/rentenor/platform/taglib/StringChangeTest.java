/*
 * Turns a comma list of marks into coloured counts: Y for pass, N for fail, UN for not assessed
 * and M for absent. For example, "Y,N,UN,M,Y" gives counts 2, 1, 1 and 1.
 */
package com.rentenor.platform.taglib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 成绩标记串转统计：及格、不及格、未考核、缺考
 */
public class StringChangeTest {

	@Test
	public void countsEachMarkOfAMixedList() {
		assertEquals("<font color='green'>及格:2</font>, <font color='red'>不及格:1</font>, "
				+ "<font color='#0000FF'>未考核:1</font>, <font color='#0000FF'>缺考:1</font>",
				StringChange.stringChange("Y,N,UN,M,Y"));
	}

	@Test
	public void nullOrEmptyGivesEmpty() {
		// null and an empty string both give an empty string.
		assertEquals("", StringChange.stringChange(null));
		assertEquals("", StringChange.stringChange(""));
	}
}
