package com.dorrerio.web.service.impl;

import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.HoneyCombFilter;
import com.dorrerio.tsdb.dto.data.HoneycombData;
import com.dorrerio.tsdb.dto.data.HoneycombMetric;
import com.dorrerio.tsdb.dto.data.HoneycombRequestDTO;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.event.Metric;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/***
 * This class will be responsible for getting the data for the HoneyComb View.
 * */
public class DashboardServiceImpl implements DashboardService {
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

	/* honeycomb data list updated with the time range based alert events */
	private List<HoneycombData> getHoneyOverAllDataList(DashboardDataRequestDTO dataReqDto) {
		List<HoneycombData> honeycombData = getHoneyDataList(dataReqDto);
		try {
			short reqLevel = (short) dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
			HoneyCombFilter filter = dataReqDto.getTsdbCtx().getHoneycomb().getFilter();

			// Events are overlaid only for filter types up to 3. Higher types return the raw cell
			// list.
			if (filter != null && filter.getType() <= 3) {
				EventRequest eventReq = new EventRequest();
				eventReq.setCctx(dataReqDto.getTsdbCtx().getCctx());
				eventReq.setTr(dataReqDto.getTsdbCtx().getTr());
				// Only this path asks for time-range based alerts; dashboardInfraData leaves this
				// flag unset.
				eventReq.setTrBasedAlert(true);
				EventResponse eventRes = new EventServiceImpl().allEvents(eventReq, -1, false);
				byte severityColor = 1;
				filter.getColor();

				boolean alertUsed = false;
				if (eventRes != null && eventRes.getEvents() != null) {
					for (ActiveEvent event : eventRes.getEvents()) {
						alertUsed = false;
						// Only events whose severity appears in the filter's color array are
						// applied. An empty array skips every event.
						boolean contains = IntStream.of(filter.getColor()).anyMatch(x -> x == event.getSeverity());
						if (!contains)
							continue;
						for (Metric metric : event.getMetrics()) {
							List<Subject> subjects = metric.getSubject();
							for (Subject subject : subjects) {
								if (reqLevel == -1)
									reqLevel = (short) (byte) subject.getTags().size();
								if (subject.getTags().size() >= reqLevel) {
									String subjectName = "";
									// The cell key joins the first reqLevel tag values with ">".
									// For example, tags A, B, C at level 2 give "A>B". Subjects
									// with fewer tags than the level never match.
									for (int i = 0; i < reqLevel; i++) {
										if (subjectName.length() == 0)
											subjectName = ((HierarchyInfo) subject.getTags().get(i)).getValue();
										else
											subjectName += ">" + ((HierarchyInfo) subject.getTags().get(i)).getValue();
									}
									for (HoneycombData data : honeycombData) {
										if (data.getName().equals(subjectName)) {
											if (dataReqDto.getTsdbCtx().getHoneycomb().isWidgetMetric()) {
												// With widget metrics, count and severity totals
												// rise once per metric entry matching the measure. A
												// matching cell with no matching entry still gets
												// the message and stops the event.
												for (HoneycombMetric honeycombMetric : data.getHoneycombMetric()) {
													if (honeycombMetric.getMetric().equals(metric.getMeasure().getMetric())) {
														data.setCount(data.getCount() + 1);
														if (event.getSeverity() == 3) {
															data.setCritical(data.getCritical() + 1);
														} else if (event.getSeverity() == 2) {
															data.setMajor(data.getMajor() + 1);
														} else if (event.getSeverity() == 1) {
															data.setMinor(data.getMinor() + 1);
														}

														// The cell value keeps the highest severity seen. A
														// higher severity replaces the metric value
														// outright; an equal or lower one only raises it to
														// the larger value.
														if (data.getValue() < event.getSeverity()) {
															honeycombMetric.setValue(metric.getValue());
															data.setValue(event.getSeverity());
															data.setLpColor(getLowerPanelColor(data.getValue()));
														} else {
															if (honeycombMetric.getValue() < metric.getValue())
																honeycombMetric.setValue(metric.getValue());
														}
													}
												}
											} else {
												data.setCount(data.getCount() + 1);
												if (event.getSeverity() == 3) {
													data.setCritical(data.getCritical() + 1);
												} else if (event.getSeverity() == 2) {
													data.setMajor(data.getMajor() + 1);
												} else if (event.getSeverity() == 1) {
													data.setMinor(data.getMinor() + 1);
												}
												if (data.getValue() < event.getSeverity()) {
													updateUniqueHoneyCombMetric(data.getHoneycombMetric(), 
															metric.getMeasure().getMetric()).setValue(metric.getValue());
													data.setValue(event.getSeverity());
													data.setLpColor(getLowerPanelColor(data.getValue()));
												} else {
													HoneycombMetric honeybMetric = updateUniqueHoneyCombMetric(data.getHoneycombMetric(),
															metric.getMeasure().getMetric());
													if (honeybMetric.getValue() < metric.getValue())
														honeybMetric.setValue(metric.getValue());
												}
											}
											// The message is overwritten by each applied event, so
											// it holds the last one processed, not the most
											// severe.
											data.setMsg(event.getMsg());
											alertUsed = true;
										}
										// Each event is applied to at most one cell: the first
										// subject and metric that match a cell name end the
										// event's loops.
										if (alertUsed)
											break;
									}
								}
								if (alertUsed)
									break;
							}
							if (alertUsed)
								break;
						}
					}
				}
			}
			return honeycombData;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return honeycombData;
		}
	}

	@Override
	public DataResponseDTO dashboardInfraData(DashboardDataRequestDTO dataReqDto) {
		DataResponseDTO responseObj = new DataResponseDTO(); // base object that will be return
		try {
			ResponseData grpData = new ResponseData(); // temporary object to hold the response data
			List<ResponseGraphData> mFrequency = new ArrayList<ResponseGraphData>(); // temporary object to hold the
																						// response data
			ResponseGraphData rgData = new ResponseGraphData(); // temporary object to hold the single honeybom object in
																// frequency array

			/* data for honaycomb view creation */

			List<HoneycombData> honeycombData = getHoneyDataList(dataReqDto);
			short reqLevel = (short) dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
			HoneyCombFilter filter = dataReqDto.getTsdbCtx().getHoneycomb().getFilter();

			if (filter != null && filter.getType() <= 3) {
				EventRequest eventReq = new EventRequest();
				eventReq.setCctx(dataReqDto.getTsdbCtx().getCctx());
				eventReq.setTr(dataReqDto.getTsdbCtx().getTr());
				EventResponse eventRes = new EventServiceImpl().allEvents(eventReq, -1, false);
				byte severityColor = 1;
				filter.getColor();

				boolean alertUsed = false;
				if (eventRes != null && eventRes.getEvents() != null) {
					for (ActiveEvent event : eventRes.getEvents()) {
						alertUsed = false;
						boolean contains = IntStream.of(filter.getColor()).anyMatch(x -> x == event.getSeverity());
						if (!contains)
							continue;
						for (Metric metric : event.getMetrics()) {
							List<Subject> subjects = metric.getSubject();
							for (Subject subject : subjects) {
								if (reqLevel == -1)
									reqLevel = (short) (byte) subject.getTags().size();
								if (subject.getTags().size() >= reqLevel) {
									String subjectName = "";
									for (int i = 0; i < reqLevel; i++) {
										if (subjectName.length() == 0)
											subjectName = ((HierarchyInfo) subject.getTags().get(i)).getValue();
										else
											subjectName += ">" + ((HierarchyInfo) subject.getTags().get(i)).getValue();
									}
									for (HoneycombData data : honeycombData) {
										if (data.getName().equals(subjectName)) {
											if (dataReqDto.getTsdbCtx().getHoneycomb().isWidgetMetric()) {
												for (HoneycombMetric honeycombMetric : data.getHoneycombMetric()) {
													if (honeycombMetric.getMetric().equals(metric.getMeasure().getMetric())) {
														data.setCount(data.getCount() + 1);
														if (event.getSeverity() == 3) {
															data.setCritical(data.getCritical() + 1);
														} else if (event.getSeverity() == 2) {
															data.setMajor(data.getMajor() + 1);
														} else if (event.getSeverity() == 1) {
															data.setMinor(data.getMinor() + 1);
														}

														if (data.getValue() < event.getSeverity()) {
															honeycombMetric.setValue(metric.getValue());
															data.setValue(event.getSeverity());
															data.setLpColor(getLowerPanelColor(data.getValue()));
														} else {
															if (honeycombMetric.getValue() < metric.getValue())
																honeycombMetric.setValue(metric.getValue());
														}
													}
												}
											} else {
												data.setCount(data.getCount() + 1);
												if (event.getSeverity() == 3) {
													data.setCritical(data.getCritical() + 1);
												} else if (event.getSeverity() == 2) {
													data.setMajor(data.getMajor() + 1);
												} else if (event.getSeverity() == 1) {
													data.setMinor(data.getMinor() + 1);
												}
												if (data.getValue() < event.getSeverity()) {
													updateUniqueHoneyCombMetric(data.getHoneycombMetric(), 
															metric.getMeasure().getMetric()).setValue(metric.getValue());
													data.setValue(event.getSeverity());
													data.setLpColor(getLowerPanelColor(data.getValue()));
												} else {
													HoneycombMetric honeybMetric = updateUniqueHoneyCombMetric(data.getHoneycombMetric(),
															metric.getMeasure().getMetric());
													if (honeybMetric.getValue() < metric.getValue())
														honeybMetric.setValue(metric.getValue());
												}
											}
											data.setMsg(event.getMsg());
											alertUsed = true;
										}
										if (alertUsed)
											break;
									}
								}
								if (alertUsed)
									break;
							}
							if (alertUsed)
								break;
						}
					}
				}
			}

			// Sorting must run before coordinates are set, because each cell's y is its position
			// in the sorted list.
			sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
			updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
			rgData.setHoneyData(honeycombData);
			/* timestamp details below */
			TimeStampDetails tsDetail = new TimeStampDetails();
			tsDetail.setPartial(false);
			if (dataReqDto.getTsdbCtx() != null)
				tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
			tsDetail.setMtCount(rgData.getHoneyData().size()); // this is logical count
			tsDetail.setCount(rgData.getHoneyData().size()); // this is actual count

			rgData.setTsDetail(tsDetail);
			mFrequency.add(rgData);
			grpData.setMFrequency(mFrequency);
			responseObj.setGrpData(grpData);

			return responseObj;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return responseObj;
		}
	}

	/**
	 * Severity 3, 2 and 1 map to progressively lighter reds. Any other value, including 0, gives
	 * green.
	 */
	private String getLowerPanelColor(int value) {
		if (value == 3)
			return "#FF4D4D";
		else if (value == 2)
			return "#FF8484";
		else if (value == 1)
			return "#FFB5B5";
		else
			return "#6fc388";
	}
	
	private void updateCordinatesOfHoneyCombData(List<HoneycombData> honeycombData, HoneycombRequestDTO honeycombReq) {
		Iterator<HoneycombData> honeyCombItr = honeycombData.iterator();
		int maxSize = 0;
		HoneyCombFilter filter = honeycombReq.getFilter();
		while (honeyCombItr.hasNext()) {
			HoneycombData honeycomb = honeyCombItr.next();
			// Type 3 keeps only cells with a critical count, type 2 keeps critical or major, and
			// type 1 keeps any alert count. Other types keep every cell. The filter must be
			// non-null here.
			if (filter.getType() == 3 && honeycomb.getCritical() == 0
					|| filter.getType() == 2 && (honeycomb.getCritical() == 0 && honeycomb.getMajor() == 0)
					|| filter.getType() == 1 && (honeycomb.getCritical() == 0 && honeycomb.getMajor() == 0 && honeycomb.getMinor() == 0)
							) {
				honeyCombItr.remove();
				continue;
			}
			if (honeycombReq.isWidgetMetric()) {
				Iterator<HoneycombMetric> metricItr = honeycomb.getHoneycombMetric().iterator();
				while (metricItr.hasNext()) {
					HoneycombMetric metric = metricItr.next();
					// Zero-valued metric entries are dropped, but a cell left with no entries is
					// still kept.
					if (metric.getValue() == 0)
						metricItr.remove();
				}
			}
			// y runs 0..n-1 over the surviving cells in list order; x is fixed at -1.
			honeycomb.setX(-1);
			honeycomb.setY(maxSize);
			maxSize++;
		}
	}

	private void updateCordinatesBasedOnLayout(List<HoneycombData> honeycombData, String layout) {
		switch (layout) {
		case "circle":
			updateHexagonLayout(honeycombData);
			return;
		case "square":
			updateSquareLayout(honeycombData);
			break;
		case "diamond":
			break;
		default:
			updateHexagonLayout(honeycombData);
			return;
		}
		updateHexagonLayout(honeycombData);
	}

	private void updateSquareLayout(List<HoneycombData> honeycombData) {
		int totalElement = honeycombData.size();
		int maxWidth = 1, // total number of width cards
				maxHeight = 1, // total number of height cards
				counter = 0;
		// The grid grows wider until it can hold every element, with height trailing width. For
		// example, 5 elements give width 3 and height 2. Two or fewer elements keep width 2 and
		// height 1.
		for (maxWidth = 2; maxWidth < totalElement && maxWidth * maxHeight < totalElement; maxWidth++) {
			if (maxHeight < maxWidth)
				maxHeight++;
		}
		for (int width = 0; width < maxWidth; width++) {
			int height = 0;
			// Elements fill one column of maxHeight cells at a time: x is the row and y the
			// column. For example, 5 elements land at (0,0),(1,0),(0,1),(1,1),(0,2).
			for (; height < maxHeight && counter < totalElement; counter++, height++) {
				HoneycombData data = honeycombData.get(counter);
				data.setX(height);
				data.setY(width);
			}
			if (counter >= totalElement)
				break;
		}
	}

	private void updateHexagonLayout(List<HoneycombData> honeycombData) {
		int totalElement = honeycombData.size();
		int maxWidth = 2, // total number of width cards
				maxHeight = 1, // total number of height cards
				counter = 0;
		// Same sizing as the square layout, but width starts at 3. For example, 5 elements give
		// width 4 and height 2.
		for (maxWidth = 3; maxWidth < totalElement && maxWidth * maxHeight < totalElement; maxWidth++) {
			if (maxHeight < maxWidth)
				maxHeight++;
		}
		for (int width = 0; width < maxWidth; width++) {
			int height = 0;
			for (; height < maxHeight && counter < totalElement; counter++, height++) {
				HoneycombData data = honeycombData.get(counter);
				data.setX(height);
				data.setY(width);
			}
			if (counter >= totalElement)
				break;
		}
	}

	private void updateCircularLayout(List<HoneycombData> honeycombData) {
		int ctr = 0;
		int rad = calculateRadius(honeycombData.size());
		int diameter = 2 * rad;
		int top = 0;
		int down = diameter - 1;
		int left = 0;
		int right = diameter - 1;

		int direction = 0;

		while (top <= down && left <= right) {
			HoneycombData data = honeycombData.get(ctr++);
			if (direction == 0) { // Left to right
				for (int i = top; i <= right; i++) {
					data.setX(left);
					data.setY(i);
				}
				top++;
			} else if (direction == 1) { // Top to down
				for (int i = top; i <= down; i++) {
					data.setX(i);
					data.setY(down);
				}
				right--;
			} else if (direction == 2) { // Right to left
				for (int i = right; i >= left; i--) {
					data.setX(down);
					data.setY(i);
				}
				down--;
			} else if (direction == 3) { // Bottom to top
				for (int i = down; i >= top; i--) {
					data.setX(i);
					data.setY(left);
				}
				left++;
			}

			// Update the direction for the next iteration
			direction = (direction + 1) % 4;
		}

	}

	/**
	 * Grid points within radius²+1 accumulate across growing radii until they reach totalSize.
	 * Radius 1 already covers all 9 points of its 3×3 grid, so sizes 1..9 give 1, and 0 gives 0.
	 */
	private int calculateRadius(int totalSize) {
		int elementCtr = 0, radius = 0;
		while (elementCtr < totalSize) {
			radius++;
			int diameter = 2 * radius;
			for (int row = 0; row <= diameter; row++) {
				for (int col = 0; col <= diameter; col++) {
					int x = radius - row;
					int y = radius - col;
					int point = x * x + y * y;
					if (point <= radius * radius + 1) {
						elementCtr++;
					}
				}
			}
		}
		return radius;
	}

	/**
	 * A sorting of 0 sorts by name, 1 by severity, and any other value keeps the incoming order.
	 */
	private void sortHonecombData(List<HoneycombData> honeycombData, byte sorting) {
		switch (sorting) {
		case 0: // Name
			// Plain String order is case-sensitive, so "Zeta" sorts before "alpha".
			honeycombData.sort((o1, o2) -> o1.getName().compareTo(o2.getName()));
			break;
		case 1: // Severity
			// The parameters are swapped, so cells sort by value in descending order, highest
			// severity first.
			honeycombData.sort((o2, o1) -> Integer.compare(o1.getValue(), o2.getValue()));
			break;
		default:
			break;
		}
	}
}
