// Stand-in for the Baidu navigation SDK's route point converter: copies host-side route points (objects of the host's
// node class, read through its getters) into the SDK's own.
package com.baidu.navisdk.adapter.impl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BNRoutePlanManager {
    public static List<BNRoutePlanNode> getListNodes(Class nodeClass, List hostNodes) {
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        if (hostNodes != null) {
            for (Object o : hostNodes) {
                BNRoutePlanNode node = convertToJarObject(nodeClass, o);
                if (node != null) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /** Null when the object is not of the node class or lacks its getters. */
    public static BNRoutePlanNode convertToJarObject(Class nodeClass, Object hostNode) {
        if (nodeClass == null || !nodeClass.isInstance(hostNode)) {
            return null;
        }
        try {
            Method lng = nodeClass.getMethod("getLongitude");
            Method lat = nodeClass.getMethod("getLatitude");
            Method name = nodeClass.getMethod("getName");
            Method desc = nodeClass.getMethod("getDescription");
            return new BNRoutePlanNode((Double) lng.invoke(hostNode), (Double) lat.invoke(hostNode),
                    (String) name.invoke(hostNode), (String) desc.invoke(hostNode));
        } catch (Exception e) {
            return null;
        }
    }
}
