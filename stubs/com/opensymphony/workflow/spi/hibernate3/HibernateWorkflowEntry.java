/*
 * Stand-in (stubs/): osworkflow 2.8's com.opensymphony.workflow.spi.hibernate3 package is not served
 * by any registry. This class holds only the members that the project's code calls, written from its
 * callers (JstlCustomFunction.wfAttr): a workflow instance with its workflow name and current steps.
 */
package com.opensymphony.workflow.spi.hibernate3;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流实例：流程名称及当前步骤
 */
public class HibernateWorkflowEntry {

	private String workflowName;

	private List<HibernateCurrentStep> currentSteps = new ArrayList<HibernateCurrentStep>();

	public String getWorkflowName() {
		return workflowName;
	}

	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	public List<HibernateCurrentStep> getCurrentSteps() {
		return currentSteps;
	}

	public void setCurrentSteps(List<HibernateCurrentStep> currentSteps) {
		this.currentSteps = currentSteps;
	}
}
