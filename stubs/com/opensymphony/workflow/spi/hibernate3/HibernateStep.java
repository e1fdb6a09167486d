/*
 * Stand-in (stubs/): osworkflow 2.8's com.opensymphony.workflow.spi.hibernate3 package is not served
 * by any registry. This class holds only the members that the project's code calls, written from its
 * callers (JstlCustomFunction.wfAttr): a workflow step with its entry and step id.
 */
package com.opensymphony.workflow.spi.hibernate3;

/**
 * 工作流步骤：所属流程实例及步骤编号
 */
public class HibernateStep {

	private HibernateWorkflowEntry entry;

	private int stepId;

	public HibernateWorkflowEntry getEntry() {
		return entry;
	}

	public void setEntry(HibernateWorkflowEntry entry) {
		this.entry = entry;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}
}
