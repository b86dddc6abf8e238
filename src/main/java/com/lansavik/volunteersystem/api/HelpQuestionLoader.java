/*
 * Loads help questions and answers from the help_questions.xml asset into PageQuery objects held
 * by one shared loader. getInstance creates the loader with the first Context it receives;
 * getQuestions parses the file on its first call and returns the cached list afterwards. Each
 * element child of a title element becomes one entry, tagged with a category mapped from the
 * title's key attribute.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lansavik.volunteersystem.model.PageQuery;

public final class HelpQuestionLoader {
	private DocumentBuilder builder = null; 
	private Document document = null;
	private PageQuery currentItem = null;
	private DocumentBuilderFactory factory = null;
	private List questions;
	private static HelpQuestionLoader instance;
	private String fileName;
	private Context context;

	private HelpQuestionLoader() {
		super();
	}

	private HelpQuestionLoader(Context cxt) {
		super();
		fileName = "help_questions.xml";
		this.context = cxt;
	}

	/**
	 * The first Context is kept for the life of the process and later arguments are ignored;
	 * synchronized stops two threads from creating two instances.
	 */
	public synchronized static HelpQuestionLoader getInstance(Context cxt) {
		if (instance == null) {
			instance = new HelpQuestionLoader(cxt);
		}
		return instance;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private List loadQuestions() {
		List listTags = new ArrayList();
		factory = DocumentBuilderFactory.newInstance();
		try {
			builder = factory.newDocumentBuilder();
			this.document = builder.parse(this.context.getResources().getAssets().open(fileName));
			
			NodeList theMasterList = document
					.getElementsByTagName("title");
			// title item count and saved in currentList
			for (int i = 0; i < theMasterList.getLength(); i++) {
				Element currentElement = (Element) theMasterList.item(i);
				NodeList childrenList = currentElement.getChildNodes();
				for (int j = 0; j < childrenList.getLength(); j++) {
					// Skips text and whitespace nodes between question elements, so only element
					// children become entries.
					if (childrenList.item(j).getNodeType() == Node.ELEMENT_NODE) {
						Element questionNode = (Element) childrenList.item(j);
						currentItem = new PageQuery();
						// 把XML中的分类key映射为内部分类编号
						int category;
						// A non-numeric key throws NumberFormatException and ends the parse; keys
						// outside 1 to 10 map to 0. Example: key 4 gives category 16.
						switch (Integer.parseInt(currentElement
								.getAttribute("key"))) {
						case 1:
							category = 1;
							break;
						case 2:
							category = 8;
							break;
						case 3:
							category = 9;
							break;
						case 4:
							category = 16;
							break;
						case 5:
							category = 7;
							break;
						case 6:
							category = 6;
							break;
						case 7:
							category = 3;
							break;
						case 8:
							category = 2;
							break;
						case 9:
							category = 5;
							break;
						case 10:
							category = 4;
							break;
						default:
							category = 0;
							break;
						}
						currentItem.setPageIndex(category);
						// The id attribute goes into pageSize, and the text of the first a and q
						// descendants into sortField and keyword; a missing a or q makes item(0)
						// null and throws.
						currentItem.setPageSize(Integer.parseInt(questionNode
								.getAttribute("id")));
						currentItem.setSortField(questionNode
								.getElementsByTagName("a").item(0)
								.getTextContent());
						currentItem.setKeyword(questionNode
								.getElementsByTagName("q").item(0)
								.getTextContent());
						listTags.add(currentItem);
					}
				}
			}
		} catch (Exception e) {
			// Any failure stops parsing and returns the entries gathered so far.
			e.printStackTrace();
		}
		return listTags;
	}

	/**
	 * The result is cached even when it is empty or partial, so the file is not read again.
	 */
	public List getQuestions() {
		if (questions != null) {
			return this.questions;
		}
		if (this.questions == null) {
			this.questions = loadQuestions();
		}
		return this.questions;
	}

}
