/*
 * Renders the checkbox tree tag over OrgUnit rows, picked by a condition and ordered by unit code.
 * It checks the generated zTree node array, the visible names input and the hidden value input. It
 * renders once with no matching rows, then after saving three units with a partial and then a full
 * selection.
 */
package com.rentenor.platform.taglib;

import static org.junit.Assert.assertTrue;

import com.rentenor.AbstractContextTest;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * 复选树标签：实体记录列为zTree节点，选中值打勾，选中名称填入显示框，全选时为“全部”
 */
public class CheckboxSelectModelTagTest extends AbstractContextTest {

	@Autowired
	private IOrgUnitService orgUnitService;

	/**
	 * Saves an org unit with only its code and name set.
	 */
	private void unit(String code, String name) {
		OrgUnit unit = new OrgUnit();
		unit.setUnitCode(code);
		unit.setUnitName(name);
		orgUnitService.save(unit);
	}

	/**
	 * The tag is given the entity class name, the bound and displayed property names, and a
	 * condition. The condition limits rows to the CBX codes saved here, so render("") sees an
	 * empty list only while no CBX units exist.
	 */
	private String render(String value) throws Exception {
		CheckboxSelectModelTag tag = new CheckboxSelectModelTag();
		tag.setId("units");
		tag.setName("unitIds");
		tag.setModelClass(OrgUnit.class.getName());
		tag.setBindValue("unitCode");
		tag.setDisplayValue("unitName");
		tag.setCondition("unitCode like 'CBX%'");
		tag.setOrderBy("unitCode");
		tag.setValue(value);
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		tag.setPageContext(new MockPageContext(new MockServletContext(), new MockHttpServletRequest(), response));
		tag.doEndTag();
		return response.getContentAsString();
	}

	@Test
	public void listsRowsAsTreeNodesWithCheckedValuesAndAll() throws Exception {
		// With no rows the node array is empty, without even the "全部" node.
		assertTrue(render("").contains("var _units_zNodes =[];"));
		unit("CBX1", "复选点一");
		unit("CBX2", "复选点二");
		unit("CBX3", "复选点三");
		String html = render("CBX1,CBX3");
		// The leading node with an empty id is the "全部" (all) node. checked:true appears only on
		// the codes in the value.
		assertTrue(html, html.contains("var _units_zNodes =[{id:\"\",name:\"全部\"},{id:\"CBX1\",checked:true,name:\"复选点一\"},"
				+ "{id:\"CBX2\",name:\"复选点二\"},{id:\"CBX3\",checked:true,name:\"复选点三\"}];"));
		// The names input id is _<id>_names and its name is <name>Names.
		assertTrue(html, html.contains("<input id=\"_units_names\" name=\"unitIdsNames\" type=\"text\""));
		assertTrue(html, html.contains("value=\"复选点一,复选点三\" title=\"复选点一,复选点三\""));
		assertTrue(html, html.contains("<input id=\"units\" name=\"unitIds\" type=\"hidden\" value=\"CBX1,CBX3\" />"));

		html = render("CBX1,CBX2,CBX3");
		// Choosing every code also checks the all node, and the display shows "全部" instead of
		// listing the names.
		assertTrue(html, html.contains("[{id:\"\",checked:true,name:\"全部\"},{id:\"CBX1\",checked:true,name:\"复选点一\"}"));
		assertTrue(html, html.contains("value=\"全部\" title=\"全部\""));
	}
}
