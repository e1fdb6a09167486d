/*
 * Tests the staff service against a new org unit created for each test, with code EM01 and short
 * name 测试中心. Its ID sits in the shared condition map under "unitId", so queries only see staff
 * saved in the same test. save() stores an Edumanager through the service and then links it to
 * newly inserted role rows through JDBC, which lets one person hold several roles. The tests check
 * that paged counts count people rather than joined role rows. They also check that generated
 * teacher codes keep counting people after a deletion.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.basedata.model.Edumanager;
import com.rentenor.edu.basedata.service.IEdumanagerService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.User;
import com.rentenor.security.service.IOrgUnitService;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcOperations;

/**
 * 教职工Service：条件查询（按人去重计数）、批量删除、工号及账号是否存在、是否分校、生成工号（按人计数，含已删除）
 */
public class EdumanagerServiceImplTest extends AbstractContextTest {

	@Autowired
	private IEdumanagerService edumanagerService;

	@Autowired
	private IOrgUnitService orgUnitService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	private OrgUnit unit;

	private Map<String, Object> condition = new HashMap<>();

	private static String id() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * The username gets a random 32-hex suffix so the existence checks cannot collide, and the
	 * custom username is "c" + username. The service save must run before the role inserts because
	 * the links use the generated resourceid. Each role code gets its own new role row, so two
	 * people with "ROLE_TEACHER_A" hold different role records that share the code.
	 */
	private Edumanager save(String code, String checkStatus, String... roleCodes) {
		Edumanager e = new Edumanager();
		e.setUsername("em-" + id());
		e.setCustomUsername("c" + e.getUsername());
		e.setTeacherCode(code);
		e.setCheckStatus(checkStatus);
		e.setOrgUnit(unit);
		edumanagerService.save(e);
		JdbcOperations jdbc = baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate();
		for (String roleCode : roleCodes) {
			String role = id();
			jdbc.update("insert into HNJK_SYS_ROLES (RESOURCEID, ROLECODE) values (?,?)", role, roleCode);
			jdbc.update("insert into hnjk_sys_roleusers (USERID, ROLEID) values (?,?)", e.getResourceid(), role);
		}
		return e;
	}

	/**
	 * Joins teacher codes, each followed by ";", so a string also fixes the order.
	 */
	private static String codes(List<?> list) {
		String s = "";
		for (Object e : list) {
			s += ((Edumanager) e).getTeacherCode() + ";";
		}
		return s;
	}

	@Before
	public void unit() {
		unit = new OrgUnit();
		unit.setUnitCode("EM01");
		unit.setUnitShortName("测试中心");
		unit = orgUnitService.save(unit);
		condition.put("unitId", unit.getResourceid());
	}

	@Test
	public void findEdumanagerByCondition() {
		// EMA holds two roles, EMB one and EMC none, so a join to roles yields four rows. The
		// expected total of 3 counts people.
		save("EMA", null, "ROLE_TEACHER_A", "ROLE_TEACHER_B");
		save("EMB", "Y", "ROLE_TEACHER_A");
		save("EMC", "N");
		Page page = new Page();
		page.setPageSize(2);
		page.setOrderBy("teacherCode");
		page.setOrder("desc");
		edumanagerService.findEdumanagerByCondition(condition, page);
		assertEquals(3, page.getTotalCount());
		// Page size 2, descending by code, so the first page holds EMC and EMB.
		assertEquals("EMC;EMB;", codes(page.getResult()));
		// 有排序字段无方向时不排序；select distinct 的分页按人计数
		Page unordered = new Page();
		unordered.setOrderBy("teacherCode");
		assertEquals(3, edumanagerService.findEdumanagerByCondition(condition, unordered).getTotalCount());
		assertEquals(3, edumanagerService.findByHql(unordered, "select distinct e from Edumanager e left join e.roles r where e.unitId = :unitId", condition).getTotalCount());
		// Both values are written as pre-quoted lists: the unit ID plus a second entry, and two
		// role codes. Only EMA holds ROLE_TEACHER_B, so EMA is the only result.
		condition.put("unitIds", unit.getResourceid() + "','other");
		condition.put("teacherType", "'ROLE_TEACHER_B','ROLE_TEACHER_X'");
		assertEquals("EMA;", codes(edumanagerService.findEdumanagerByCondition(condition, page).getResult()));
		condition.remove("teacherType");
		// "ROLE_TEACHER" is expected to match EMA and EMB through their ROLE_TEACHER_A and
		// ROLE_TEACHER_B codes. EMC has no roles, so the count is 2.
		condition.put("roleCode", "ROLE_TEACHER");
		assertEquals(2, edumanagerService.findEdumanagerByCondition(condition, page).getTotalCount());
		// The addSql text is added to the query and excludes EMA, leaving 1.
		condition.put("addSql", " and e.teacherCode <> 'EMA'");
		assertEquals(1, edumanagerService.findEdumanagerByCondition(condition, page).getTotalCount());
		condition.remove("addSql");
		// roleCode is still set, so EMC stays out. The unpaged list is expected as EMA then EMB.
		condition.put("isDeleted", 0);
		assertEquals("EMA;EMB;", codes(edumanagerService.findEdumanagerByCondition(condition)));
	}

	@Test
	public void findEdumanagerListByCondition() {
		save("EML1", null, "ROLE_TEACHER_A", "ROLE_TEACHER_B");
		save("EML2", null, "ROLE_TEACHER_B");
		save("EML3", null, "ROLE_TEACHER_A");
		// A single bare role code matches EML1 and EML2, the two people holding ROLE_TEACHER_B.
		condition.put("teacherType", "ROLE_TEACHER_B");
		assertEquals(2, edumanagerService.findEdumanagerListByCondition(condition).size());
		condition.put("addSql", " and e.teacherCode = 'EML2'");
		assertEquals("EML2;", codes(edumanagerService.findEdumanagerListByCondition(condition)));
	}

	@Test
	public void batchCascadeDelete() {
		String id = save("EMD", null).getResourceid();
		edumanagerService.batchCascadeDelete(new String[] { id });
		assertEquals(Integer.valueOf(1), edumanagerService.get(id).getIsDeleted());
		// The soft-deleted person no longer appears in the unit's list.
		assertEquals(0, edumanagerService.findEdumanagerListByCondition(condition).size());
	}

	@Test
	public void isExistsTeacherCode() {
		save("EMT1", null);
		assertTrue(edumanagerService.isExistsTeacherCode("EMT1"));
		assertFalse(edumanagerService.isExistsTeacherCode("EMT2"));
	}

	@Test
	public void isExistsUser() {
		Edumanager e = save("EMU", null);
		assertTrue(edumanagerService.isExistsUser(e.getUsername()));
		// Both the system username and the custom username are expected to count as existing.
		assertTrue(edumanagerService.isExistsUser(e.getCustomUsername()));
		assertFalse(edumanagerService.isExistsUser("x" + e.getUsername()));
	}

	@Test
	public void isBrSchool() throws Exception {
		// The user is never saved. Changing the type on the in-memory unit between calls is
		// expected to flip the result.
		User user = new User();
		user.setOrgUnit(unit);
		unit.setUnitType("brSchool");
		assertTrue(edumanagerService.isBrSchool(user));
		unit.setUnitType("college");
		assertFalse(edumanagerService.isBrSchool(user));
	}

	@Test
	public void getTeacherCode() {
		save("EMG1", null, "ROLE_TEACHER_A", "ROLE_TEACHER_B");
		save("EMG2", null, "ROLE_TEACHER_B");
		Edumanager e = save("EMG3", null, "ROLE_TEACHER_A");
		save("EMG4", null, "ROLE_ADMIN");
		// Four people are saved, three of them with teacher roles (EMG1 has two) and EMG4 with
		// only ROLE_ADMIN. "N#3#T" is expected to give unit code EM01, then "T", then the
		// three-digit sequence 004. "Y#4#P#S" is expected to give CSZX instead of the unit code,
		// then "P", a four-digit 0004 and a trailing "S".
		assertEquals("EM01T004", edumanagerService.getTeacherCode("N#3#T", unit));
		assertEquals("CSZXP0004S", edumanagerService.getTeacherCode("Y#4#P#S", unit));
		// 已删除的教师仍占用其工号
		edumanagerService.delete(e.getResourceid());
		assertEquals("EM01T004", edumanagerService.getTeacherCode("N#3#T", unit));
	}
}
