/*
 * Tests the classic service against a live context. Each test creates its own data, either Classic
 * rows saved through the service or student rows inserted with plain JDBC, and then checks the
 * counts the service returns. Distinct name prefixes and random IDs keep these rows apart from
 * anything else in the database, so the expected counts hold.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.basedata.model.Classic;
import com.rentenor.edu.basedata.service.IClassicService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 培养层次Service：模糊及精确查询、批量删除、在学人数统计
 */
public class ClassicServiceImplTest extends AbstractContextTest {

	@Autowired
	private IClassicService classicService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	/**
	 * Saves a Classic with only its name set and returns the generated resourceid, which later
	 * lookups use.
	 */
	private String save(String name) {
		Classic c = new Classic();
		c.setClassicName(name);
		return classicService.save(c).getResourceid();
	}

	@Test
	public void findClassicByCondition() {
		save("层查-专科");
		save("层查-专科升本");
		save("层查-本科");
		Page page = new Page();
		page.setOrderBy("classicName");
		page.setOrder("asc");
		Map<String, Object> condition = new HashMap<>();
		condition.put("classicName", "层查-专科");
		// The key "classicName" with "层查-专科" is expected to match two of the three saved names, 专科
		// and 专科升本, so this key matches by containment.
		assertEquals(2, classicService.findClassicByCondition(condition, page).getTotalCount());
		condition.clear();
		// The lowercase key "classicname" with the same value is expected to match only the exact
		// name, giving 1.
		condition.put("classicname", "层查-专科");
		assertEquals(1, classicService.findClassicByCondition(condition, page).getTotalCount());
		// A bare Page with no sort settings is expected to give the same count.
		assertEquals(1, classicService.findClassicByCondition(condition, new Page()).getTotalCount());
	}

	@Test
	public void batchCascadeDelete() {
		String id = save("层删");
		classicService.batchCascadeDelete(new String[] { id });
		// Deletion is soft: the row can still be loaded by get, with isDeleted set to 1.
		assertEquals(Integer.valueOf(1), classicService.get(id).getIsDeleted());
	}

	@Test
	public void getStudentNumbers() throws Exception {
		// A random 30-character class ID makes the count depend only on the rows inserted below.
		String classes = UUID.randomUUID().toString().substring(0, 30);
		// Only the first two rows have this class, status "11" and ISDELETED 0. The others differ
		// in status, deleted flag or class, so the expected count is 2.
		Object[][] rows = { { classes, "11", 0 }, { classes, "11", 0 }, { classes, "12", 0 }, { classes, "11", 1 }, { "x", "11", 0 } };
		for (Object[] row : rows) {
			baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("insert into edu_roll_studentInfo (RESOURCEID, CLASSESID, STUDENTSTATUS, ISDELETED) values (?,?,?,?)",
					UUID.randomUUID().toString().substring(0, 32), row[0], row[1], row[2]);
		}
		assertEquals(2L, classicService.getStudentNumbers(classes));
	}
}
