/*
 * Integration tests of the class maintenance controller through MockMvc. Requests pass the
 * security filter chain, an OpenSessionInView filter and the dispatcher. setUp creates a school
 * that allows classes and inserts a user in that school. It puts a security context and a CSRF
 * token in a shared session, and perform attaches both to each request. Controller responses are
 * checked in three ways: as model objects, as forwarded JSP paths, or as JSON maps with
 * statusCode, message and error keys.
 */
package com.rentenor.edu.basedata.controller;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.basedata.model.Building;
import com.rentenor.edu.basedata.model.ClassInfo;
import com.rentenor.edu.basedata.service.IBuildingService;
import com.rentenor.edu.basedata.service.IClassService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import java.util.List;
import java.util.Map;

import javax.servlet.Filter;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.security.web.csrf.DefaultCsrfToken;
import org.springframework.security.web.csrf.HttpSessionCsrfTokenRepository;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;

/**
 * 班级维护页面及接口：经安全过滤器、Session-in-View过滤器与DispatcherServlet，以登录用户身份调用
 */
public class ClassControllerTest extends AbstractContextTest {

	/**
	 * URL prefix shared by every class controller endpoint under test.
	 */
	private static final String BASE = "/edu3/sysmanager/class/";

	@Autowired
	private WebApplicationContext wac;
	@Autowired
	private IClassService classService;
	@Autowired
	private IOrgUnitService orgUnitService;
	@Autowired
	private IBuildingService buildingService;
	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	@Autowired
	private UserDetailsService userDetailsService;
	@Autowired
	private PlatformTransactionManager transactionManager;

	private MockMvc mockMvc;
	/**
	 * A new session per test instance holds the logged-in security context and the CSRF token that
	 * perform sends.
	 */
	private MockHttpSession session = new MockHttpSession();
	private OrgUnit school;

	@Before
	public void setUp() throws Exception {
		// Initialised by hand because it is not part of the web context. Keeping a Hibernate
		// session open for the request lets the model's lazy properties be read.
		OpenSessionInViewFilter osiv = new OpenSessionInViewFilter();
		osiv.init(new MockFilterConfig(wac.getServletContext()));
		// Security runs first, so unauthenticated requests are redirected before any session or
		// controller work happens.
		mockMvc = MockMvcBuilders.webAppContextSetup(wac)
				.addFilters(wac.getBean("springSecurityFilterChain", Filter.class), osiv).build();
		school = newSchool("Y");
		// The user name is built from the new unit's id, so each test gets a distinct user name
		// that still fits the id column's length.
		String username = "u" + school.getResourceid().substring(1);
		// Inserted with plain SQL, so only the listed columns are filled. The user has no roles
		// and no password, which is enough for a session that is already authenticated.
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update(
				"insert into HNJK_SYS_USERS (RESOURCEID, ISDELETED, USERNAME, CNNAME, UNITID) values (?, 0, ?, '测试', ?)",
				username, username, school.getResourceid());
		// Loaded through the real login service, so the principal has its unit and rights
		// preloaded, as after a normal login.
		UserDetails user = userDetailsService.loadUserByUsername(username);
		// Putting the context under the repository's session key makes the security filter treat
		// each request in this session as this user, with no login step.
		session.setAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY,
				new SecurityContextImpl() {{ setAuthentication(new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities())); }});
		// Stores a CSRF token under the session attribute name used by
		// HttpSessionCsrfTokenRepository. Its value matches the _csrf parameter sent by perform,
		// so POSTs pass the CSRF filter.
		session.setAttribute(HttpSessionCsrfTokenRepository.class.getName() + ".CSRF_TOKEN", new DefaultCsrfToken("X-CSRF-TOKEN", "_csrf", "tk"));
	}

	private OrgUnit newSchool(String isAllowClass) {
		OrgUnit unit = new OrgUnit();
		unit.setUnitName("教学点");
		unit.setIsAllowClass(isAllowClass);
		return orgUnitService.save(unit);
	}

	private ClassInfo newClass(String name, String status, OrgUnit branchSchool) {
		ClassInfo classInfo = new ClassInfo();
		classInfo.setClassName(name);
		classInfo.setStatus(status);
		classInfo.setBranchSchool(branchSchool);
		return classService.save(classInfo);
	}

	private MvcResult perform(MockHttpServletRequestBuilder request) throws Exception {
		// Every request goes out with the logged-in session and the matching CSRF parameter, and
		// the MvcResult is returned without any expectations.
		return mockMvc.perform(request.session(session).param("_csrf", "tk")).andReturn();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> json(MockHttpServletRequestBuilder request) throws Exception {
		// Parses the response body as a JSON object. Numbers such as statusCode come back as
		// Integer, which the assertEquals(200, ...) calls depend on.
		return new ObjectMapper().readValue(perform(request).getResponse().getContentAsString(), Map.class);
	}

	@Test
	public void unauthenticatedIsSentToLoginAndSeedUserLogsIn() throws Exception {
		// Without a session the security chain redirects to the absolute login URL.
		mockMvc.perform(get(BASE + "list.html")).andExpect(redirectedUrl("http://localhost/login"));
		MockHttpSession login = new MockHttpSession();
		String page = mockMvc.perform(get("/login").session(login)).andReturn().getResponse().getContentAsString();
		// Pulls the hidden _csrf input's value out of the rendered login page. The whole page is
		// matched, with (?s) letting . span newlines, and replaced by the captured group.
		String token = page.replaceAll("(?s).*name=\"_csrf\" type=\"hidden\" value=\"([^\"]+)\".*", "$1");
		// A successful form login with the seeded account redirects to the class list.
		mockMvc.perform(post("/login").session(login).param("username", "admin").param("password", "admin123").param("_csrf", token))
				.andExpect(redirectedUrl(BASE + "list.html"));
		// The same session is now authenticated and reaches the list view's JSP.
		mockMvc.perform(get(BASE + "list.html").session(login)).andExpect(forwardedUrl("/WEB-INF/jsp/edu3/basedata/class/class-list.jsp"));
	}

	@Test
	public void listShowsOwnSchoolClassesByName() throws Exception {
		// Two classes belong to the user's school and one to another school, so only two are
		// counted.
		newClass("乙班", "1", school);
		newClass("甲一班", "1", school);
		newClass("甲二班", "1", newSchool("Y"));
		Page page = (Page) perform(get(BASE + "list.html")).getModelAndView().getModel().get("classList");
		assertEquals(2, page.getTotalCount());
		assertEquals("乙班", ((ClassInfo) page.getResult().get(0)).getClassName());
		assertEquals("甲一班", ((ClassInfo) page.getResult().get(1)).getClassName());
		// The className filter matches 甲一班 only, because 甲二班 belongs to the other school.
		page = (Page) perform(get(BASE + "list.html").param("className", "甲")).getModelAndView().getModel().get("classList");
		assertEquals(1, page.getResult().size());
		assertEquals("甲一班", ((ClassInfo) page.getResult().get(0)).getClassName());
	}

	@Test
	public void editGivesEmptyOrStoredClass() throws Exception {
		// With no resourceid the model holds a new, unsaved ClassInfo whose id is null.
		assertNull(((ClassInfo) perform(get(BASE + "edit.html")).getModelAndView().getModel().get("classInfo")).getResourceid());
		final ClassInfo stored = newClass("编辑班", "1", school);
		// 与页面渲染时一样，在同一Hibernate Session中读取延迟加载的班级
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			// The transaction keeps one Hibernate session open around the request, so the lazily
			// loaded class in the model can still be read after the controller returns.
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					MvcResult result = perform(get(BASE + "edit.html").param("resourceid", stored.getResourceid()));
					assertEquals("/WEB-INF/jsp/edu3/basedata/class/class-form.jsp", result.getResponse().getForwardedUrl());
					assertEquals("编辑班", ((ClassInfo) result.getModelAndView().getModel().get("classInfo")).getClassName());
				} catch (Exception e) {
					// Wrapped in an unchecked exception because the callback cannot declare the
					// checked exception thrown by perform.
					throw new IllegalStateException(e);
				}
			}
		});
	}

	@Test
	public void saveStoresUnderSchoolEditsAndRefusesDuplicate() throws Exception {
		// An empty resourceid counts as a new class. The class is stored under the logged-in
		// user's school, not one sent by the client.
		Map<String, Object> saved = json(post(BASE + "save.html").param("className", "新班").param("status", "1").param("resourceid", ""));
		assertEquals(200, saved.get("statusCode"));
		// The new id is the text after "resourceid=" in the reload URL.
		String id = saved.get("reloadUrl").toString().replaceAll(".*resourceid=", "");
		assertEquals(school.getResourceid(), classService.get(id).getBranchSchoolId());
		// Only className is sent, yet status stays "1". An edit therefore keeps stored fields that
		// the request leaves out.
		assertEquals(200, json(post(BASE + "save.html").param("resourceid", id).param("className", "改名班")).get("statusCode"));
		ClassInfo edited = classService.get(id);
		assertEquals("改名班", edited.getClassName());
		assertEquals("1", edited.getStatus());
		// Saving a second class under an existing name is refused with statusCode 300 and the
		// duplicate-name message.
		Map<String, Object> duplicate = json(post(BASE + "save.html").param("className", "改名班"));
		assertEquals(300, duplicate.get("statusCode"));
		assertEquals("保存失败！班级名称重复！", duplicate.get("message"));
	}

	@Test
	public void deleteRemovesUnusedAndDelete2RefusesUsed() throws Exception {
		ClassInfo unused = newClass("空班", "1", school);
		// An unused class is deleted and returns 200, after which get finds nothing.
		assertEquals(200, json(get(BASE + "delete.html").param("resourceid", unused.getResourceid())).get("statusCode"));
		assertNull(classService.get(unused.getResourceid()));

		ClassInfo used = newClass("在读&班", "1", school);
		ClassInfo other = newClass("另一班", "1", school);
		// A student row that points at the class marks it as in use for both delete endpoints.
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update(
				"insert into edu_roll_studentInfo (RESOURCEID, CLASSID, ISDELETED) values (?, ?, 0)", used.getResourceid(), used.getResourceid());
		// delete.html 与 delete2.html 均不删除有学生的班级
		assertEquals(300, json(get(BASE + "delete.html").param("resourceid", used.getResourceid())).get("statusCode"));
		// When a comma list includes an in-use class, the whole request is refused and the unused
		// class is kept too.
		assertEquals(300, json(get(BASE + "delete.html").param("resourceid", other.getResourceid() + "," + used.getResourceid())).get("statusCode"));
		assertEquals("另一班", classService.get(other.getResourceid()).getClassName());
		Map<String, Object> refused = json(get(BASE + "delete2.html").param("resourceid", used.getResourceid()));
		assertEquals(300, refused.get("statusCode"));
		// The message escapes & as &amp; in the class name. With one id, the name is followed by a
		// space.
		assertEquals("删除出错！班级：<font color=red>在读&amp;班 </font>正在使用中，不允许删除！", refused.get("message"));
		refused = json(get(BASE + "delete2.html").param("resourceid", other.getResourceid() + "," + used.getResourceid()));
		// With two ids, only the in-use class is named, followed by the list separator 、 instead
		// of a space.
		assertEquals("删除出错！班级：<font color=red>在读&amp;班、</font>正在使用中，不允许删除！", refused.get("message"));
		assertEquals("另一班", classService.get(other.getResourceid()).getClassName());
		// Once the in-use class is left out, delete2 removes the other class and returns 200.
		assertEquals(200, json(get(BASE + "delete2.html").param("resourceid", other.getResourceid())).get("statusCode"));
		assertNull(classService.get(other.getResourceid()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void getClassBySchoolGivesActiveClassesOrError() throws Exception {
		newClass("B班", "1", school);
		newClass("A班", "1", school);
		newClass("停用班", "0", school);
		// Only status "1" classes of the school are returned, sorted by name, as a JSON array of
		// maps with a name key.
		String list = perform(get(BASE + "getClassBySchool.html").param("branchSchool", school.getResourceid())).getResponse().getContentAsString();
		List<Map<String, Object>> classes = new ObjectMapper().readValue(list, List.class);
		assertEquals(2, classes.size());
		assertEquals("A班", classes.get(0).get("name"));
		assertEquals("B班", classes.get(1).get("name"));

		// The building belongs to the school, so looking up by buildingId reaches the same
		// school's classes through the building.
		Building building = new Building();
		building.setBuildingName("一号楼");
		building.setBranchSchool(school);
		buildingService.save(building);
		mockMvc.perform(get(BASE + "getClassBySchool.html").session(session).param("buildingId", building.getResourceid()))
				.andExpect(content().string(containsString("B班")));
		// A school flagged "N" gets an error object instead of a list.
		assertEquals("该教学点不允许分班！", json(get(BASE + "getClassBySchool.html").param("branchSchool", newSchool("N").getResourceid())).get("error"));
		// With neither branchSchool nor buildingId given, the endpoint returns a generic error.
		assertEquals("系统错误！", json(get(BASE + "getClassBySchool.html")).get("error"));
	}
}
