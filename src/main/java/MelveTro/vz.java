package MelveTro;

import java.util.Vector;

/** Doubly linked list of nodes, each holding an object and a sort key. */
class vz
{
	/** A node: next (a), previous (b), its object (c) and its key (d). */
	static class a
	{
		a a;
		a b;
		Object c;
		Object d;

		a(Object o)
		{
			c = o;
		}
	}

	private a head;
	private a tail;

	a a()
	{
		return(tail);
	}

	a b()
	{
		return(head);
	}

	boolean c()
	{
		return(head == null);
	}

	a a(Object o)
	{
		return(head = tail = new a(o));
	}

	a a(a node, Object o)
	{
		a n = new a(o);
		n.b = node;
		n.a = node.a;
		if (node.a == null)
			tail = n;
		else
			node.a.b = n;
		node.a = n;
		return(n);
	}

	a b(a node, Object o)
	{
		a n = new a(o);
		n.a = node;
		n.b = node.b;
		if (node.b == null)
			head = n;
		else
			node.b.a = n;
		node.b = n;
		return(n);
	}

	Object a(a node)
	{
		if (node.b == null)
			head = node.a;
		else
			node.b.a = node.a;
		if (node.a == null)
			tail = node.b;
		else
			node.a.b = node.b;
		node.a = node.b = null;
		return(node.c);
	}

	void b(a node)
	{
		node.a = null;
		node.b = tail;
		if (tail == null)
			head = node;
		else
			tail.a = node;
		tail = node;
	}

	void a(a old, a node)
	{
		node.a = old.a;
		node.b = old.b;
		if (old.b == null)
			head = node;
		else
			old.b.a = node;
		if (old.a == null)
			tail = node;
		else
			old.a.b = node;
		old.a = old.b = null;
	}

	void d()
	{
		head = tail = null;
	}

	Vector<Object> e()
	{
		Vector<Object> v = new Vector<>();
		for (a n = head; n != null; n = n.a)
			v.add(n.c);
		return(v);
	}
}
