/*
 * Tests the national major service with rows saved through the service that share one national
 * code and differ by name, type and school major code. The tests cover the paged and list queries
 * and the existence check on school major codes.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.NationMajor;
import com.rentenor.edu.basedata.service.INationMajorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 国标专业Service：分页及列表条件查询、学校专业代码是否存在
 */
public class NationMajorServiceImplTest extends AbstractContextTest {

	@Autowired
	private INationMajorService nationMajorService;

	private String save(String name, String type, String majorCode) {
		NationMajor n = new NationMajor();
		n.setNationMajorName(name);
		// Every row gets the same nationMajorCode, so the assertions identify rows by majorCode.
		n.setNationMajorCode("080901");
		n.setNationMajorType(type);
		n.setMajorCode(majorCode);
		return nationMajorService.save(n).getResourceid();
	}

	@Test
	public void findNationMajorByCondition() {
		String a = save("国标Alpha", "工学", "NMQ-A");
		save("国标Beta", "工学", "NMQ-B");
		save("国标Gamma", "理学", "NMQ-C");
		Map<String, Object> condition = new HashMap<>();
		condition.put("nationMajorName", "国标");
		condition.put("nationMajorType", "工学");
		Page page = new Page();
		page.setPageSize(1);
		page.setOrderBy("nationMajorName");
		page.setOrder("desc");
		nationMajorService.findNationMajorByCondition(condition, page);
		// Type 工学 with the fragment 国标 matches Alpha and Beta. Descending by name with page size 1
		// gives Beta first.
		assertEquals(2, page.getTotalCount());
		assertEquals("NMQ-B", ((NationMajor) page.getResult().get(0)).getMajorCode());
		// exceptid is passed pre-quoted. Excluding Alpha leaves only Beta in the list.
		condition.put("exceptid", "'" + a + "'");
		List<NationMajor> list = nationMajorService.findNationMajorByCondition(condition);
		assertEquals(1, list.size());
		assertEquals("NMQ-B", list.get(0).getMajorCode());
		condition.put("nationMajorName", "国标ALPHA");
		assertEquals(1, nationMajorService.findNationMajorByCondition(condition, page).getTotalCount());
	}

	@Test
	public void isExistsNationMajorCode() {
		save("国标码", "工学", "NMX-1");
		// Only the stored school major code counts. NMX-2 was never saved.
		assertTrue(nationMajorService.isExistsNationMajorCode("NMX-1"));
		assertFalse(nationMajorService.isExistsNationMajorCode("NMX-2"));
	}
}
