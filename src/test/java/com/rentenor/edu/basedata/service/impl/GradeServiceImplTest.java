/*
 * Tests the grade service with Grade rows saved through the service under distinct name prefixes.
 * The tests cover condition queries, soft delete, the default grade and name lookup by ID.
 * findOrCreateYearInfoByFirstYear with an unusual first year either reuses or creates a year for
 * this test.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.Grade;
import com.rentenor.edu.basedata.model.YearInfo;
import com.rentenor.edu.basedata.service.IGradeService;
import com.rentenor.edu.basedata.service.IYearInfoService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 年级Service：按名称、学年、学期查询，批量删除，默认年级，按ID取名称串
 */
public class GradeServiceImplTest extends AbstractContextTest {

	@Autowired
	private IGradeService gradeService;

	@Autowired
	private IYearInfoService yearInfoService;

	/**
	 * year may be null, which leaves the grade without a year.
	 */
	private String save(String name, YearInfo year, String term, String isDefault) {
		Grade g = new Grade();
		g.setGradeName(name);
		g.setYearInfo(year);
		g.setTerm(term);
		g.setIsDefaultGrade(isDefault);
		return gradeService.save(g).getResourceid();
	}

	@Test
	public void findGradeByCondition() {
		YearInfo year = yearInfoService.findOrCreateYearInfoByFirstYear(3101L);
		save("年查-春", year, "1", "N");
		save("年查-秋", year, "2", "N");
		save("年查-他", null, "2", "N");
		Page page = new Page();
		page.setOrderBy("gradeName");
		page.setOrder("asc");
		Map<String, Object> condition = new HashMap<>();
		condition.put("gradeName", "年查-");
		condition.put("term", "2");
		// The name fragment "年查-" and term "2" match 秋 and 他, giving 2. Adding yearInfoId leaves
		// only 秋, because 他 has no year.
		assertEquals(2, gradeService.findGradeByCondition(condition, page).getTotalCount());
		condition.put("yearInfoId", year.getResourceid());
		gradeService.findGradeByCondition(condition, page);
		assertEquals(1, page.getTotalCount());
		assertEquals("年查-秋", ((Grade) page.getResult().get(0)).getGradeName());
	}

	@Test
	public void batchCascadeDelete() {
		String id = save("年删", null, "1", "N");
		gradeService.batchCascadeDelete(new String[] { id });
		assertEquals(Integer.valueOf(1), gradeService.get(id).getIsDeleted());
	}

	@Test
	public void getDefaultGrade() {
		String id = save("年默认", null, "1", "Y");
		assertEquals(id, gradeService.getDefaultGrade().getResourceid());
		gradeService.delete(id);
		// This needs no other default grade in the database. After the delete, the lookup is
		// expected to return null.
		assertNull(gradeService.getDefaultGrade());
	}

	@Test
	public void findNamesByIds() {
		String b = save("年名B", null, "1", "N"), a = save("年名A", null, "1", "N"), c = save("年名C", null, "1", "N");
		save("年名D", null, "1", "N");
		// The IDs are passed in the order B, C, A, but the names come back as A, B, C. D was not
		// requested.
		assertEquals("年名A,年名B,年名C", gradeService.findNamesByIds(b + "," + c + "," + a));
	}
}
