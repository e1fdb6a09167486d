/*
 * Stand-in (stubs/): osworkflow 2.8's com.opensymphony.workflow.spi.hibernate3 package is not served
 * by any registry. A current (not yet finished) step of a workflow entry, as JstlCustomFunction.wfAttr reads it.
 */
package com.opensymphony.workflow.spi.hibernate3;

/**
 * 工作流当前步骤
 */
public class HibernateCurrentStep extends HibernateStep {
}
