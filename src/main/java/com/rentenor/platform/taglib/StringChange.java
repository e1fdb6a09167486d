/*
 * Counts comma-separated exam results ("Y" pass, "UN" not assessed, "M" absent, anything else
 * fail) and returns a coloured HTML summary of the non-zero counts, or "" for null or empty input.
 */
package com.rentenor.platform.taglib;

/**
 * Description:
 *<code>StringChange</code>
 * <p>用自定义标签实现用字符串另一种表现方式输出</p>
 */
public class StringChange {

	public static String stringChange(String str){
		if(null != str && !"".equals(str)){
			StringBuffer strChange = new StringBuffer();
			int strY=0;
			int strN=0;
			int strUN=0;//未考核数
			int strM=0;//缺考数
			String [] strs =str.split("\\,");
			for (String s : strs) {
				if("UN".equals(s)){
					strUN++;
				}else if("Y".equals(s)){
					strY++;
				}else if("M".equals(s)){
					strM++;
				}else{
					// Any other code, including an empty part, counts as a fail.
					strN++;
				}
			}
			if(strY!=0){
				strChange.append("<font color='green'>及格:").append(strY).append("</font>");
			}
			if(strN!=0){
				strChange.append(", <font color='red'>不及格:").append(strN).append("</font>");
			}
			if(strUN!=0){
				strChange.append(", <font color='#0000FF'>未考核:").append(strUN).append("</font>");
			}
			if(strM!=0){
				strChange.append(", <font color='#0000FF'>缺考:").append(strM).append("</font>");
			}
			String stringChange = strChange.toString();
			// Only the comma is cut when the first count shown is not passes, so "N" gives " <font
			// color='red'>不及格:1</font>" with a leading space.
			if(",".equals(stringChange.substring(0, 1))){
				stringChange = stringChange.substring(1);
			}
			return stringChange;
		}
		return "";
	}
	
	/**
	 * Prints sample outputs, including the null case.
	 */
	public static void main(String[] args) {
		System.out.println(stringChange("N"));
		System.out.println(stringChange("Y"));
		System.out.println(stringChange(null));
		System.out.println(stringChange("Y,Y,N,UN"));
		System.out.println(stringChange("M,N,UN"));
		System.out.println(stringChange("Y,UN"));
		System.out.println(stringChange("UN,M"));
	}
}
