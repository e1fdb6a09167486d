/*
 * Base class for the integration tests. It starts the Spring context hierarchy from the real
 * configuration files with the web app root at src/main/webapp, so subclasses can autowire
 * services, DAOs and the WebApplicationContext.
 */
package com.rentenor;

import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * 测试基类：与web.xml相同的根上下文（含安全配置）及MVC上下文，数据库为H2的Oracle兼容模式
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
		// The first entry is the parent context and the dispatcher file is its child. MVC beans
		// can therefore see the services and security beans, but not the other way round.
		@ContextConfiguration({ "classpath:applicationContext.xml", "classpath:applicationContext-security.xml" }),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml") })
public abstract class AbstractContextTest {
}
