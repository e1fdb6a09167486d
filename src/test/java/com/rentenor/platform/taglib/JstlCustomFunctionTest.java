/*
 * Calls the static EL functions directly. Entities are saved through the Hibernate session inside
 * a transaction template. Each test that saves resources, roles or org units calls
 * CacheSecManager.reload between saving and asserting. login puts a user with one role into the
 * security context, and logout clears it after each test.
 */
package com.rentenor.platform.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentenor.AbstractContextTest;
import com.rentenor.security.cache.CacheSecManager;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.Resource;
import com.rentenor.security.model.Role;
import com.rentenor.security.model.User;
import com.opensymphony.workflow.spi.hibernate3.HibernateCurrentStep;
import com.opensymphony.workflow.spi.hibernate3.HibernateStep;
import com.opensymphony.workflow.spi.hibernate3.HibernateWorkflowEntry;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 自定义EL函数：字典值与名称、功能权限、id转名称、资源路径、流程属性及系统参数
 */
public class JstlCustomFunctionTest extends AbstractContextTest {

	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@After
	public void logout() {
		SecurityContextHolder.clearContext();
	}

	private <T> T save(T entity) {
		// The template opens and commits a transaction around the call, which getCurrentSession
		// needs. save assigns the generated id to the entity, so the returned object carries it.
		new TransactionTemplate(transactionManager).execute(status -> sessionFactory.getCurrentSession().save(entity));
		return entity;
	}

	/**
	 * A null parent gives a top-level resource. A given parent builds the path chain that
	 * resourcePath2Names walks.
	 */
	private Resource resource(String code, String name, String path, Resource parent) {
		Resource resource = new Resource();
		resource.setResourceCode(code);
		resource.setResourceName(name);
		resource.setResourcePath(path);
		resource.setParent(parent);
		return save(resource);
	}

	/**
	 * Resources are added to the role before it is saved, so the grant is stored with it.
	 */
	private Role role(String name, Resource... resources) {
		Role role = new Role();
		role.setRoleName(name);
		for (Resource resource : resources) {
			role.getResources().add(resource);
		}
		return save(role);
	}

	/**
	 * The principal is the user object itself, with a fixed id and the given role. No credentials
	 * are set.
	 */
	private void login(Role role) {
		User user = new User();
		user.setResourceid("USER_FUNC");
		user.getRoles().add(role);
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
	}

	@Test
	public void dictionaryValuesToNamesAndBack() {
		// A comma list of codes maps to names joined by commas.
		assertEquals("IE浏览器,谷歌浏览器", JstlCustomFunction.dictionaryCode2Value("CodeClientBrowser", "MSIE,Chrome"));
		assertEquals("Linux", JstlCustomFunction.dictionaryCode2Value("CodeClientOs", "Linux"));
		// An empty value gives an empty string.
		assertEquals("", JstlCustomFunction.dictionaryCode2Value("CodeClientOs", ""));
		assertEquals("Firefox,Safari", JstlCustomFunction.dictionaryCode2Name("CodeClientBrowser", "火狐浏览器,Safari浏览器"));
		// Input order Chrome,MSIE still yields the IE name first, so the output order does not
		// follow the input. The unknown "none" is dropped.
		assertEquals("IE浏览器,谷歌浏览器", JstlCustomFunction.dictionaryCode2Value("CodeClientBrowser", "Chrome,MSIE,none"));
		assertEquals("Firefox,Safari", JstlCustomFunction.dictionaryCode2Name("CodeClientBrowser", "Safari浏览器,火狐浏览器,无"));
		assertEquals("Mac OS", JstlCustomFunction.dictionaryCode2Name("CodeClientOs", "Mac OS"));
		// An unknown dictionary gives an empty string.
		assertEquals("", JstlCustomFunction.dictionaryCode2Name("NoSuchDict", "Windows"));
	}

	@Test
	public void hasAuthForGrantedAndRefusedCode() {
		Resource granted = resource("auth.granted", "已授权功能", "/auth/granted.html", null);
		resource("auth.refused", "未授权功能", "/auth/refused.html", null);
		login(role("授权角色", granted));
		CacheSecManager.reload();
		// The upper-case code matches the saved "auth.granted", so the code check ignores case.
		assertTrue(JstlCustomFunction.hasAuth("AUTH.GRANTED"));
		assertFalse(JstlCustomFunction.hasAuth("auth.refused"));
		// A code with no saved resource is also refused.
		assertFalse(JstlCustomFunction.hasAuth("auth.unknown"));
	}

	@Test
	public void ids2NamesForOrgResourceAndRole() {
		OrgUnit first = new OrgUnit();
		first.setUnitName("名称教学点甲");
		OrgUnit second = new OrgUnit();
		second.setUnitName("名称教学点乙");
		// Two ids joined by a comma. The names come back in the same order.
		String orgIds = save(first).getResourceid() + "," + save(second).getResourceid();
		Resource resource = resource("names.res", "名称资源", "/names/res.html", null);
		Role role = role("名称角色");
		CacheSecManager.reload();
		assertEquals("名称教学点甲,名称教学点乙", JstlCustomFunction.ids2Names("org", orgIds));
		assertEquals("名称资源", JstlCustomFunction.ids2Names("resource", resource.getResourceid()));
		assertEquals("名称角色", JstlCustomFunction.ids2Names("functionRole", role.getResourceid()));
		// An unknown id gives an empty string.
		assertEquals("", JstlCustomFunction.ids2Names("org", "no-such-id"));
	}

	@Test
	public void resourcePath2NamesUnderParentAtTopAndOther() {
		Resource menu = resource("path.menu", "路径菜单", "/path/menu.html", null);
		resource("path.list", "路径列表", "/path/class/list.html", menu);
		CacheSecManager.reload();
		// The context path and query string are dropped, and the child's name follows its parent's
		// after ">".
		assertEquals("路径菜单>路径列表", JstlCustomFunction.resourcePath2Names("/edu3/path/class/list.html?pageNum=2"));
		assertEquals("路径菜单", JstlCustomFunction.resourcePath2Names("/edu3/path/menu.html"));
		// A path with no matching resource gives "其他".
		assertEquals("其他", JstlCustomFunction.resourcePath2Names("/edu3/path/none.html"));
	}

	@Test
	public void wfAttrReadsTheWorkflowDescriptor() throws Exception {
		// A user is logged in before wfAttr is called.
		login(new Role());
		HibernateWorkflowEntry entry = new HibernateWorkflowEntry();
		entry.setWorkflowName("leaveApply");
		HibernateCurrentStep current = new HibernateCurrentStep();
		current.setStepId(2);
		entry.getCurrentSteps().add(current);
		HibernateStep step = new HibernateStep();
		step.setEntry(entry);
		step.setStepId(1);
		// Attribute name and expected value pairs. curname is expected from the entry's current
		// step (id 2) and spname from this step (id 1).
		String[][] expected = { { "wfname", "leave" }, { "wfcnname", "请假审批" }, { "wfurl", "/edu3/workflow/leave/view.html" },
				{ "curname", "领导审批" }, { "spname", "填写申请" }, { "wftype", "leaveApply" } };
		for (String[] attr : expected) {
			assertEquals(attr[0], attr[1], JstlCustomFunction.wfAttr(step, attr[0]));
		}
		// An unknown attribute name yields null.
		assertNull(JstlCustomFunction.wfAttr(step, "other"));
	}

	@Test
	public void sysConfigurationValueFromLocalServerOrBlank() throws Exception {
		// "local" reads the local configuration and "server" reads the system parameters. A blank
		// key, an unknown key or a blank source each give an empty string.
		assertEquals("org.hibernate.dialect.Oracle10gDialect", JstlCustomFunction.getSysConfigurationValue("hibernate.dialect", "local"));
		assertEquals("", JstlCustomFunction.getSysConfigurationValue("no.such.key", "local"));
		assertEquals("10485760", JstlCustomFunction.getSysConfigurationValue("web.uploadfile.filesize", "server"));
		assertEquals("", JstlCustomFunction.getSysConfigurationValue(" ", "server"));
		assertEquals("", JstlCustomFunction.getSysConfigurationValue("no.such.key", "server"));
		assertEquals("", JstlCustomFunction.getSysConfigurationValue("web.uploadfile.filesize", ""));
	}
}
