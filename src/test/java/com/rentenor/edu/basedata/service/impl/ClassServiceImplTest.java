/*
 * Integration tests of the class service. They check prefix and school filtered paging with
 * sorting, and name lookup by id, which returns an empty string for an unknown id.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.ClassInfo;
import com.rentenor.edu.basedata.service.IClassService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 班级Service：按名称、教学点分页查询及取班级名称
 */
public class ClassServiceImplTest extends AbstractContextTest {

	@Autowired
	private IClassService classService;

	@Autowired
	private IOrgUnitService orgUnitService;

	/**
	 * Saves a class with only a name and an optional school, and returns the generated id.
	 */
	private String save(String name, OrgUnit unit) {
		ClassInfo c = new ClassInfo();
		c.setClassName(name);
		c.setBranchSchool(unit);
		return classService.save(c).getResourceid();
	}

	@Test
	public void findClassByCondition() {
		OrgUnit unit = orgUnitService.save(new OrgUnit());
		save("班查-A", unit);
		save("班查-B", unit);
		save("班查-C", unit);
		save("班查-D", null);
		Page page = new Page();
		page.setPageSize(2);
		page.setOrderBy("className");
		page.setOrder("desc");
		Map<String, Object> condition = new HashMap<>();
		condition.put("className", "班查-");
		// The name prefix alone matches all four, including the class with no school.
		assertEquals(4, classService.findClassByCondition(condition, page).getTotalCount());
		condition.put("orgUnit", unit.getResourceid());
		// With the school added, three rows remain. Sorted by name descending with page size 2,
		// the first page holds C then B.
		classService.findClassByCondition(condition, page);
		assertEquals(3, page.getTotalCount());
		assertEquals("班查-C", ((ClassInfo) page.getResult().get(0)).getClassName());
		assertEquals("班查-B", ((ClassInfo) page.getResult().get(1)).getClassName());
		// 未给排序字段时不排序
		assertEquals(3, classService.findClassByCondition(condition, new Page()).getTotalCount());
	}

	@Test
	public void getClassName() {
		assertEquals("班名", classService.getClassName(save("班名", null)));
		// An unknown id gives an empty string, not null.
		assertEquals("", classService.getClassName("no-such-class"));
	}
}
