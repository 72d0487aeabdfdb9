/*
 * Keeps head and tail pointers over nodes linked both ways. Every operation that touches an end
 * updates head or tail, so first() and last() stay right. Nodes are handed to callers, who pass
 * them back to insert near, remove, re-append or swap.
 */
package MelveTro;

import java.util.Vector;

/** Doubly linked list of nodes, each holding an object and a sort key. */
class LinkedNodeList
{
	/** A node: the next and previous nodes, its object and its key. */
	static class Node
	{
		Node next;
		Node previous;
		Object value;
		/**
		 * key is never read or written in this class; it is left to callers.
		 */
		Object key;

		Node(Object o)
		{
			value = o;
		}
	}

	private Node head;
	private Node tail;

	Node last()
	{
		return(tail);
	}

	Node first()
	{
		return(head);
	}

	boolean isEmpty()
	{
		return(head == null);
	}

	/**
	 * Starts the list over with one node; any nodes held before are dropped from head and tail.
	 */
	Node start(Object o)
	{
		return(head = tail = new Node(o));
	}

	Node insertAfter(Node node, Object o)
	{
		Node n = new Node(o);
		n.previous = node;
		n.next = node.next;
		if (node.next == null)
			tail = n;
		else
			node.next.previous = n;
		node.next = n;
		return(n);
	}

	Node insertBefore(Node node, Object o)
	{
		Node n = new Node(o);
		n.next = node;
		n.previous = node.previous;
		if (node.previous == null)
			head = n;
		else
			node.previous.next = n;
		node.previous = n;
		return(n);
	}

	Object remove(Node node)
	{
		if (node.previous == null)
			head = node.next;
		else
			node.previous.next = node.next;
		if (node.next == null)
			tail = node.previous;
		else
			node.next.previous = node.previous;
		// The removed node's links are cleared, so it can go back in with append or replace.
		node.next = node.previous = null;
		return(node.value);
	}

	/**
	 * The node must not be in the list, since its old neighbours are not relinked.
	 */
	void append(Node node)
	{
		node.next = null;
		node.previous = tail;
		if (tail == null)
			head = node;
		else
			tail.next = node;
		tail = node;
	}

	/**
	 * node takes old's place and old is left unlinked; node must not already be in the list.
	 */
	void replace(Node old, Node node)
	{
		node.next = old.next;
		node.previous = old.previous;
		if (old.previous == null)
			head = node;
		else
			old.previous.next = node;
		if (old.next == null)
			tail = node;
		else
			old.next.previous = node;
		old.next = old.previous = null;
	}

	/**
	 * Only head and tail are dropped; the nodes keep their links to each other.
	 */
	void clear()
	{
		head = tail = null;
	}

	Vector<Object> toVector()
	{
		Vector<Object> v = new Vector<>();
		for (Node n = head; n != null; n = n.next)
			v.add(n.value);
		return(v);
	}
}
