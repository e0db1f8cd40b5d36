package com.baidu.mapapi.search.route;

/** Stand-in of Baidu's PlanNode (a route end). */
public class PlanNode {
}
