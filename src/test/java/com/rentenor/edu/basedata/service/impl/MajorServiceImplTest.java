/*
 * Tests the major service with a random 8-character prefix k for each test and three majors whose
 * codes start with k. A has classic code k and isAdult "Y", while B and C have neither. codes()
 * strips k so assertions read like ";A;B;". Other tests insert raw rows into the plan, class and
 * recruit tables with row() to create the references that the service reads.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.basedata.model.Classic;
import com.rentenor.edu.basedata.model.Major;
import com.rentenor.edu.basedata.service.IClassicService;
import com.rentenor.edu.basedata.service.IMajorService;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 专业Service：条件查询、被使用的不可删除、按教学计划及班主任取专业、下拉选项、按编码取专业、保存
 */
public class MajorServiceImplTest extends AbstractContextTest {

	@Autowired
	private IMajorService majorService;

	@Autowired
	private IClassicService classicService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	private String k, a, b, c;// k：本测试的专业编码前缀；a、b、c：专业ID

	private static String id() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private String save(String code, String classicCode) {
		Major m = new Major();
		m.setMajorName("N" + code);
		m.setMajorCode(code);
		m.setClassicCode(classicCode);
		// isAdult follows the classic code: "Y" when one is given, otherwise "N".
		m.setIsAdult(classicCode == null ? "N" : "Y");
		return majorService.save(m).getResourceid();
	}

	/**
	 * Inserts RESOURCEID plus exactly the two columns named and returns the new ID, so one row's
	 * ID can feed another insert. The table and column names are joined into the SQL text, so only
	 * the fixed literals of this class are passed.
	 */
	private String row(String table, String columns, Object v1, Object v2) {
		String rowId = id();
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("insert into " + table + " (RESOURCEID, " + columns + ") values (?,?,?)", rowId, v1, v2);
		return rowId;
	}

	/**
	 * Starts with ";" so every code is framed by semicolons and contains(";B;") matches whole
	 * codes only. String.valueOf turns a null code into "null".
	 */
	private String codes(List<?> majors) {
		String s = ";";
		for (Object m : majors) {
			s += String.valueOf(((Major) m).getMajorCode()).replace(k, "") + ";";
		}
		return s;
	}

	@Before
	public void majors() {
		k = id().substring(0, 8);
		a = save(k + "A", k);
		b = save(k + "B", null);
		c = save(k + "C", null);
	}

	@Test
	public void findMajorByCondition() {
		Classic classic = new Classic();
		classic.setClassicName("层次" + k);
		classic.setClassicCode(k);
		// A classic whose code is k matches A's classicCode. A is then expected to carry its name,
		// while B's classicName stays null.
		classicService.save(classic);
		Map<String, Object> condition = new HashMap<>();
		condition.put("majorName", "N" + k);
		Page page = new Page();
		page.setPageSize(2);
		page.setOrderBy("majorCode");
		page.setOrder("asc");
		majorService.findMajorByCondition(condition, page);
		assertEquals(3, page.getTotalCount());
		// Page size 2, ascending by code, gives A and B out of a total of 3.
		assertEquals(";A;B;", codes(page.getResult()));
		assertEquals("层次" + k, ((Major) page.getResult().get(0)).getClassicName());
		assertNull(((Major) page.getResult().get(1)).getClassicName());
		assertEquals(3, majorService.findMajorByCondition(condition, new Page()).getTotalCount());
		// The condition's "orderBy" entry is expected to reverse the list order.
		condition.put("orderBy", "majorCode desc");
		assertEquals(";C;B;A;", codes(majorService.findMajorByCondition(condition)));
		// teachingType "face" is expected to leave only A.
		condition.put("teachingType", "face");
		assertEquals(";A;", codes(majorService.findMajorByCondition(condition)));
	}

	@Test
	public void batchCascadeDelete() {
		// For each table, a fresh major is referenced by one non-deleted row. Deleting it must
		// throw ServiceException and leave isDeleted at 0. fail(table) names the table whose
		// reference did not block the delete.
		for (String table : new String[] { "edu_teach_plan", "edu_roll_classes", "edu_recruit_major", "edu_recruit_majorset" }) {
			String used = save(k + table, null);
			row(table, "MAJORID, ISDELETED", used, 0);
			try {
				majorService.batchCascadeDelete(new String[] { used });
				fail(table);
			} catch (ServiceException e) {
				assertEquals(Integer.valueOf(0), majorService.get(used).getIsDeleted());
			}
		}
		majorService.batchCascadeDelete(new String[] { a });
		Major deleted = majorService.get(a);
		assertEquals(Integer.valueOf(1), deleted.getIsDeleted());
		// The deleted major's name is expected to gain its old code in parentheses, "N"+k+"A"
		// becoming "N"+k+"A("+k+"A)", and its code is expected to be null.
		assertEquals("N" + k + "A(" + k + "A)", deleted.getMajorName());
		assertNull(deleted.getMajorCode());
	}

	@Test
	public void findMajorForBranSchoolLimt() {
		// A null argument returns every major. Passing A and C leaves B as the only one of the
		// three.
		assertTrue(codes(majorService.findMajorForBranSchoolLimt(null)).contains(";A;B;C;"));
		String limited = codes(majorService.findMajorForBranSchoolLimt(a + "," + c));
		assertTrue(limited.contains(";B;") && !limited.contains(";A;") && !limited.contains(";C;"));
	}

	@Test
	public void findAllMajorByGradeAndBr() {
		String grade = id(), school = id();
		String[][] plans = { { c, school }, { a, null }, { b, id() } };// 专业及其教学计划的教学点
		for (String[] plan : plans) {
			// Each plan row is inserted first, and its returned ID links it to the grade in
			// edu_teach_guiplan. C's plan is at the school, A's has no school and B's is at
			// another one, so A and C are expected.
			row("edu_teach_guiplan", "GRADEID, PLANID", grade, row("edu_teach_plan", "MAJORID, BRSCHOOLID", plan[0], plan[1]));
		}
		Map<String, Object> condition = new HashMap<>();
		condition.put("grade", grade);
		condition.put("branchSchool", school);
		assertEquals(";A;C;", codes(majorService.findAllMajorByGradeAndBr(condition)));
		condition.put("majorid", c);
		// The majorid entry narrows the makeup variant to C.
		assertEquals(";C;", codes(majorService.findAllMajorByGradeAndBrMakeup(condition)));
	}

	@Test
	public void constructOptions() {
		// In "code" mode each label is code-name, and the selected major B gets " selected " after
		// its value.
		assertEquals("<option value='" + a + "'>" + k + "A-N" + k + "A</option><option value='" + b + "' selected >" + k + "B-N" + k + "B</option>",
				majorService.constructOptions(Arrays.asList(majorService.get(a), majorService.get(b)), b, "code"));
	}

	@Test
	public void findMjorByMaster() {
		String master = id();
		// A's two classes still yield A once. B's class has another master, so only A and C are
		// expected, in code order.
		for (String major : new String[] { c, a, a }) {
			row("edu_roll_classes", "MAJORID, CLASSESMASTERID", major, master);
		}
		row("edu_roll_classes", "MAJORID, CLASSESMASTERID", b, id());
		assertEquals(";A;C;", codes(majorService.findMjorByMaster(master)));
	}

	@Test
	public void getMajorMapByCode() {
		// The map is keyed by major code.
		assertEquals(c, majorService.getMajorMapByCode().get(k + "C").getResourceid());
	}

	@Test
	public void save() {
		// The name set in save() is expected to persist unchanged.
		assertEquals("N" + k + "B", majorService.get(b).getMajorName());
	}
}
