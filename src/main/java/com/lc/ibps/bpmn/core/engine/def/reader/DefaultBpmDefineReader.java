/*
 * Fetches a process definition's BPMN XML from the repository, parses it into a BpmProcDefine, and
 * answers node queries against that parsed definition. Every query reaches the definition through
 * getBpmProcDefine and the synchronized loadBpmProcDefine, so parsing runs one thread at a time.
 * Lookups by id scan the top-level nodes first and only then descend into subprocess child
 * definitions. Predecessor collection walks incoming links depth-first, passing through start,
 * end, gateway, subprocess and call-activity nodes without keeping them. cleanCache deletes the
 * entry stored under the key built from "procdef_" plus the process id.
 */
package com.lc.ibps.bpmn.core.engine.def.reader;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.define.IBpmDefineReader;
import com.lc.ibps.bpmn.api.model.define.IBpmProcDefine;
import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;
import com.lc.ibps.bpmn.api.model.node.SubProcNodeDefine;
import com.lc.ibps.bpmn.core.engine.def.handler.BpmProcDefineHandler;
import com.lc.ibps.bpmn.core.xml.BpmnXmlUtil;
import com.lc.ibps.bpmn.core.xml.element.Definitions;
import com.lc.ibps.bpmn.model.define.BpmProcDefine;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.repository.BpmDefineRepository;
import com.lc.ibps.components.cache.CacheKeyGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultBpmDefineReader implements IBpmDefineReader {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Cache of parsed definitions; cleanCache is the only method in this class that reads or
	 * changes it.
	 */
	@Resource
	private ICache<BpmProcDefine> iCache;
	/**
	 * Builds keys from "procdef_" plus the process id, both while loading and in cleanCache.
	 */
	@Resource
	private CacheKeyGenerator cacheKeyGenerator;

	/**
	 * 获得某一流程定义的所有节点。<br/>
	 * 如果定义不存在或者流程定义记录已经被删除则返回空列表
	 */
	public List<IBpmNodeDefine> findNode(String processId) {
		IBpmProcDefine bpmProcDefine = getBpmProcDefine(processId);
		// A missing record or an unparsable XML makes getBpmProcDefine return null, which becomes
		// an immutable empty list here.
		if (BeanUtils.isEmpty(bpmProcDefine)) {
			logger.warn("流程定义不存在或已被删除！{}", processId);
			return Collections.emptyList();
		} else {
			return bpmProcDefine.getBpmNodeDefineList();
		}
	}

	public List<IBpmNodeDefine> findNodeWithoutSD(String processId) {
		IBpmProcDefine bpmProcDefine = getBpmProcDefine(processId);
		List<IBpmNodeDefine> nodeDefines = bpmProcDefine.getBpmNodeDefineList();
		// Removal goes through the iterator, so the returned list is the definition's own list
		// with start, end, subprocess, call-activity and the three gateway kinds taken out in
		// place.
		Iterator<IBpmNodeDefine> iter = nodeDefines.iterator();
		while (iter.hasNext()) {
			IBpmNodeDefine bpmNodeDefine = iter.next();
			if (bpmNodeDefine.getType().equals(NodeType.START) || bpmNodeDefine.getType().equals(NodeType.END) || bpmNodeDefine.getType().equals(NodeType.SUBPROCESS) || bpmNodeDefine.getType().equals(NodeType.CALLACTIVITY) || bpmNodeDefine.getType().equals(NodeType.EXCLUSIVEGATEWAY) || bpmNodeDefine.getType().equals(NodeType.PARALLELGATEWAY) || bpmNodeDefine.getType().equals(NodeType.INCLUSIVEGATEWAY)) {
				iter.remove();
			}
		}
		return nodeDefines;
	}

	/**
	 * With a chain A→B→C and nodeId C, collection yields [B, A], and reversing gives [A, B], so
	 * the result runs from the farthest predecessor to the nearest.
	 */
	public List<IBpmNodeDefine> findNodeNoStartEndBehand(String processId, String nodeId) {
		// 该节点之前所有节点的集合
		ArrayList<IBpmNodeDefine> entities = new ArrayList<IBpmNodeDefine>();
		// 节点集合（不包含start和end节点）
		collectIncomeNodes(entities, getNode(processId, nodeId), new HashSet<IBpmNodeDefine>());
		Collections.reverse(entities);
		return entities;
	}

	/**
	 * 循环传入来源节点及来源节点的来源节点
	 */
	private void collectIncomeNodes(List<IBpmNodeDefine> nodes, IBpmNodeDefine node, Set<IBpmNodeDefine> path) {
		List<IBpmNodeDefine> incomeNodeList = node.getIncomeNodeList();

		if (BeanUtils.isEmpty(incomeNodeList)) { // 如果没有来源节点。
			return;
		}
		// 跳过当前路径上的节点，回退的连线不会无限递归
		path.add(node);
		for (IBpmNodeDefine bpmNode : incomeNodeList) {
			if (path.contains(bpmNode)) {
				continue;
			} else if (bpmNode.getType().equals(NodeType.START) || bpmNode.getType().equals(NodeType.END) || bpmNode.getType().equals(NodeType.SUBPROCESS) || bpmNode.getType().equals(NodeType.CALLACTIVITY) || bpmNode.getType().equals(NodeType.EXCLUSIVEGATEWAY) || bpmNode.getType().equals(NodeType.PARALLELGATEWAY) || bpmNode.getType().equals(NodeType.INCLUSIVEGATEWAY)) {
				collectIncomeNodes(nodes, bpmNode, path);
			} else {
				// Removing before adding keeps each node once and moves a node reached again to
				// the position of its latest visit.
				nodes.remove(bpmNode);
				nodes.add(bpmNode);
				// 并循环找出传入来源的来源节点。
				collectIncomeNodes(nodes, bpmNode, path);
			}
		}
		// Taking the node off the chain lets another branch reach it again, which is why a node
		// can be visited more than once.
		path.remove(node);
	}

	/**
	 * Exact type match over the top-level nodes only, keeping definition order.
	 */
	public List<IBpmNodeDefine> findNodeByType(String processId, NodeType type) {
		IBpmProcDefine bpmProcDefine = getBpmProcDefine(processId);
		List<IBpmNodeDefine> nodeDefines = bpmProcDefine.getBpmNodeDefineList();
		List<IBpmNodeDefine> resultList = new ArrayList<IBpmNodeDefine>();
		for (IBpmNodeDefine bpmNodeDefine : nodeDefines) {
			if (bpmNodeDefine.getType().equals(type)) {
				resultList.add(bpmNodeDefine);
			}
		}
		return resultList;
	}

	@Override
	public List<IBpmNodeDefine> findNodeWithSubProcess(String processId) {
		List<IBpmNodeDefine> nodeDefines = new ArrayList<>();
		List<IBpmNodeDefine> rootNodes = findNode(processId);
		// Pre-order: each subprocess node is added before its child definition's nodes,
		// recursively; call activities are not expanded.
		collectWithSubProcess(rootNodes, nodeDefines);
		return nodeDefines;
	}

	private void collectWithSubProcess(List<IBpmNodeDefine> rootNodes, List<IBpmNodeDefine> nodeDefines) {
		for (IBpmNodeDefine iBpmNodeDefine : rootNodes) {
			nodeDefines.add(iBpmNodeDefine);
			if (NodeType.SUBPROCESS.equals(iBpmNodeDefine.getType())) {
				// The cast relies on every node typed SUBPROCESS being a SubProcNodeDefine.
				SubProcNodeDefine subProcNodeDefine = (SubProcNodeDefine) iBpmNodeDefine;
				IBpmProcDefine child = subProcNodeDefine.getBpmChildProcDefine();
				if (child == null) {
					continue;
				}
				collectWithSubProcess(child.getBpmNodeDefineList(), nodeDefines);
			}
		}
	}

	@Override
	public IBpmNodeDefine getNode(String processId, String nodeId) {
		// A top-level match wins; subprocesses are searched only when no top-level node has the
		// id. The result is null if nothing matches.
		List<IBpmNodeDefine> nodeDefines = this.findNode(processId);
		List<SubProcNodeDefine> subProcList = new ArrayList<SubProcNodeDefine>();
		for (IBpmNodeDefine iBpmNodeDefine : nodeDefines) {
			if (iBpmNodeDefine.getNodeId().equals(nodeId)) {
				return iBpmNodeDefine;
			} else {
				if (iBpmNodeDefine instanceof SubProcNodeDefine) {
					subProcList.add((SubProcNodeDefine) iBpmNodeDefine);
				} else {
					continue;
				}
			}
		}
		if (subProcList.size() > 0) {
			return findNodeInSubProcs(subProcList, nodeId);
		} else {
			return null;
		}
	}

	/**
	 * For each subprocess, scans its direct child nodes, then its nested subprocesses, before
	 * moving to the next sibling; a subprocess without a child definition is skipped.
	 */
	private IBpmNodeDefine findNodeInSubProcs(List<SubProcNodeDefine> subProcList, String nodeId) {
		for (SubProcNodeDefine subProcNodeDefine : subProcList) {
			IBpmProcDefine iBpmProcDefine = subProcNodeDefine.getBpmChildProcDefine();
			if (iBpmProcDefine == null) {
				continue;
			}
			List<IBpmNodeDefine> childNodeDefines = iBpmProcDefine.getBpmNodeDefineList();
			List<SubProcNodeDefine> list = new ArrayList<SubProcNodeDefine>();
			for (IBpmNodeDefine iBpmNodeDefine : childNodeDefines) {
				if (iBpmNodeDefine.getNodeId().equals(nodeId)) {
					return iBpmNodeDefine;
				} else {
					if (iBpmNodeDefine instanceof SubProcNodeDefine) {
						list.add((SubProcNodeDefine) iBpmNodeDefine);
					} else {
						continue;
					}
				}
			}
			if (list.size() > 0) {
				// 在嵌套子流程中未找到时继续查找其余子流程
				IBpmNodeDefine found = findNodeInSubProcs(list, nodeId);
				// A null from the nested search continues with the remaining sibling subprocesses
				// instead of ending the search.
				if (found != null) {
					return found;
				}
			} else {
				continue;
			}
		}
		return null;
	}

	/**
	 * 获得流程定义对象。
	 * 
	 * <pre>
	 * 	从数据库获取相应的XML定义进行解析。
	 * </pre>
	 */
	@Override
	public IBpmProcDefine getBpmProcDefine(String processId) {
		// Each call loads and parses anew through loadBpmProcDefine.
		return loadBpmProcDefine(processId, false);
	}

	/**
	 * 从数据库加载定义XML，然后解析为定义<br/>
	 * 如果定义不存在返回null
	 */
	private synchronized BpmProcDefine loadBpmProcDefine(String processId, boolean isCache) {
		CacheKey cacheKey = cacheKeyGenerator.generate("procdef_" + processId);
		cacheKey.getDefKey();
		// The repository is looked up from the Spring context on every load.
		BpmDefineRepository repository = AppUtil.getBean(BpmDefineRepository.class);
		// 使用标准的类型。
		BpmDefinePo po = repository.get(processId);
		if (po == null) {
			return null;
		}

		BpmProcDefine bpmProcDefine = null;
		BpmProcDefine procDefine = null;
		String xml = po.getBpmnXml();
		try {
			Definitions definitions = BpmnXmlUtil.getDefinitionsByXml(xml);
			if (definitions == null) {
				return null;
			}
			com.lc.ibps.bpmn.core.xml.element.Process process = BpmnXmlUtil.getProcess(definitions);
			if (process == null) {
				return null;
			}
			procDefine = new BpmProcDefine();
			procDefine.setProcDefineId(processId);
			procDefine.setProcDefineName(process.getName());
			procDefine.setProcDefineKey(process.getId());
			// Node lists and the rest of the definition are filled from the parsed XML here.
			BpmProcDefineHandler.INSTANCE.handleBpmProcDefine(procDefine, definitions, process);
			// Assigned only after the handler completes, so a JAXB or IO failure leaves the result
			// null after logging.
			bpmProcDefine = procDefine;
		} catch (JAXBException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return bpmProcDefine;
	}

	public void cleanCache(String processId) {
		// Builds the same key form as loadBpmProcDefine, so both target one entry per process id.
		CacheKey cacheKey = cacheKeyGenerator.generate("procdef_" + processId);
		String defKey = cacheKey.getDefKey();
		iCache.delByKey(defKey);
	}

	/**
	 * 根据流程定义得到开始节点。
	 */
	@Override
	public IBpmNodeDefine getStartEvent(String processId) {
		IBpmProcDefine bpmProcDefine = this.getBpmProcDefine(processId);
		List<IBpmNodeDefine> bpmNodeDefines = bpmProcDefine.getBpmNodeDefineList();
		for (IBpmNodeDefine bpmNodeDefine : bpmNodeDefines) {
			// Returns the first START node in list order, or null when none exists.
			if (bpmNodeDefine.getType().equals(NodeType.START)) {
				return bpmNodeDefine;
			}
		}
		return null;
	}

	public List<IBpmNodeDefine> findEndEvent(String processId) {
		List<IBpmNodeDefine> resultList = new ArrayList<IBpmNodeDefine>();
		IBpmProcDefine bpmProcDefine = this.getBpmProcDefine(processId);
		List<IBpmNodeDefine> bpmNodeDefines = bpmProcDefine.getBpmNodeDefineList();
		for (IBpmNodeDefine bpmNodeDefine : bpmNodeDefines) {
			// Collects every END node, since a process may have several.
			if (bpmNodeDefine.getType().equals(NodeType.END)) {
				resultList.add(bpmNodeDefine);
			}
		}
		return resultList;
	}

	/**
	 * 取得开始节点的输出节点。
	 */
	public List<IBpmNodeDefine> findStartNode(String processId) {
		IBpmNodeDefine startEvent = getStartEvent(processId);
		// Only the nodes directly linked from the start event, not the start event itself.
		return startEvent.getOutgoingNodeList();
	}

	/**
	 * 判断该节点是否属于开始节点。
	 */
	public boolean isStartNode(String processId, String nodeId) {
		// For start→T1 and nodeId T1 this is true; for the start event's own id it is false.
		List<IBpmNodeDefine> startNodelist = findStartNode(processId);
		for (IBpmNodeDefine bpmNodeDefine : startNodelist) {
			if (bpmNodeDefine.getNodeId().equals(nodeId)) {
				return true;
			}
		}
		return false;
	}

	public boolean validNodeType(String processId, String nodeId, NodeType nodeType) {
		// getNode also searches subprocesses, so nested nodes can be checked.
		IBpmNodeDefine bpmNode = getNode(processId, nodeId);
		return bpmNode.getType().equals(nodeType);
	}

	/**
	 * 判断流程中是否包含调用活动节点。
	 */
	public boolean isContainCallActivity(String processId) {
		// Only top-level nodes are checked; a call activity inside a subprocess is not found.
		IBpmProcDefine bpmProcDefine = this.getBpmProcDefine(processId);
		List<IBpmNodeDefine> bpmNodeDefines = bpmProcDefine.getBpmNodeDefineList();
		for (IBpmNodeDefine bpmNodeDefine : bpmNodeDefines) {
			if (bpmNodeDefine.getType().equals(NodeType.CALLACTIVITY)) {
				return true;
			}
		}
		return false;
	}
}
