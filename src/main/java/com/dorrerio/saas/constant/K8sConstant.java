/*
 * Holds shared constants for a self-service service that creates and manages Kubernetes clusters,
 * nodes and pods: operation names, numeric status codes, resource kinds, Terraform command lines
 * and file paths, mail template names, error texts, and deployment progress keys and steps. Most
 * fields are public static final Strings or ints initialized with constant expressions, so the
 * compiler copies their values into the classes that use them, and changing one means recompiling
 * those classes. onPremisesNodeMaxPod, onCloudNodeMaxPod and saasCollectionName are not final and
 * can be reassigned at run time by any code. StepState names the four states a deployment step can
 * be in.
 */
package com.dorrerio.saas.constant;

public class K8sConstant {

	// Operation code
	public static final String OPERATION_CLUSTER_ADD = "createCluster";
	/**
	 * Operation names are exact, case-sensitive strings in camel case, such as "deleteCluster"; a
	 * string compared with them must match letter for letter.
	 */
	public static final String OPERATION_CLUSTER_DELETE = "deleteCluster";
	public static final String OPERATION_NODE_ADD = "addNode";
	public static final String OPERATION_CLUSTER_STATUS_REFRESH = "refreshClusterStatus";
	public static final String OPERATION_NODE_STATUS_REFRESH = "refreshNodeStatus";
	public static final String OPERATION_POD_STATUS_REFRESH = "refreshPodStatus";
	public static final String OPERATION_NODE_DELETE = "deleteNode";
	public static final String OPERATION_POD_ADD = "createPod";
	public static final String OPERATION_POD_DELETE = "deletePod";
	public static final String OPERATION_POD_START = "startPod";
	public static final String OPERATION_POD_STOP = "stopPod";
	public static final String OPERATION_POD_RESTART = "restartPod";
	public static final String OPERATION_UPGRADE_ALLPOD = "upgradeAllPods";
	public static final String OPERATION_UPGRADE_POD = "upgradePod";
	public static final String OPERATION_ADD_ROBO = "addRobo";
	public static final String OPERATION_REMOVE_ROBO = "removeRobo";
	public static final String OPERATION_MIGRATE_POD = "podMigration";
	public static final String OPERATION_PROFILE_ADD = "addProfile";
	public static final String OPERATION_PROFILE_DELETE = "deleteProfile";
	public static final String OPERATION_INVENTORY_ADD = "addInventory";
	public static final String OPERATION_INVENTORY_DELETE = "deleteInventory";

	// Status code

	public static final int const_status_creating = 0;
	/**
	 * Status codes run consecutively from 0 (creating) to 9 (upgrading); they are plain ints, so
	 * nothing here rejects a value outside 0 to 9.
	 */
	public static final int const_status_runing = 1;
	public static final int const_status_error = 2;
	public static final int const_status_starting = 3;
	public static final int const_status_stoping = 4;
	public static final int const_status_stopped = 5;
	public static final int const_status_deleting = 6;
	public static final int const_status_deleted = 7;
	public static final int const_status_restarting = 8;
	public static final int const_status_upgrading = 9;

	// k8s status code
	public static final String K8S_CLUSTER = "Cluster";
	/**
	 * Resource kind names begin with a capital letter: "Cluster", "Node", "Pod".
	 */
	public static final String K8S_NODE = "Node";
	public static final String K8S_POD = "Pod";

	// Node and cluster default account name
	public static final String ADMIN_ACCOUNTNAME = "admin";
	/**
	 * Node type values are case-sensitive as written: "master", "worker" and the camel-case
	 * "loadBalancer".
	 */
	public static final String MASTER_NODE_TYPE = "master";
	public static final String WORKER_NODE_TYPE = "worker";
	public static final String LOAD_BALANCER_TYPE = "loadBalancer";
	public static final String ipForNode = "172.24.0.65";

	/**
	 * Subscription and deployment type names mix their case, "FreeTrial", "PRO", "enterprise",
	 * "OnPremise" and "cloud", so each must be matched with exactly this spelling.
	 */
	public static final String FREESUBSCRIPTIONTYPE = "FreeTrial";
	public static final String PROSUBSCRIPTIONTYPE = "PRO";
	public static final String ENTERPRISESUBSCRIPTIONTYPE = "enterprise";
	public static final String ONPREMISEDEPLYOMENTTYPE = "OnPremise";
	public static final String CLOUDDEPLYOMENTTYPE = "cloud";

	// inventory status
	public static final int const_inventory_status_unused = 0;
	/**
	 * Inventory entries are either unused (0) or used (1).
	 */
	public static final int const_inventory_status_used = 1;

	// terraform execution commands
	public static final String TERRAFORM_INIT = "terraform init";

	/**
	 * Apply and destroy both read tfvars.json, the same name as TERRAFORM_JSON_FILE, and the state
	 * file dev-cluster.tfstate, all given as relative names, so they must run in the directory
	 * that holds these files; -auto-approve skips Terraform's confirmation prompt so the command
	 * can run unattended.
	 */
	public static final String TERRAFORM_APPLY_CMD = "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate";
	/**
	 * The ">" redirection into inventory.ini only takes effect when this whole string is run by a
	 * shell; handed to a process directly, the ">" would be just another argument to bash.
	 */
	public static final String TERRAFORM_INVENTORY_APPLY = "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini";

	/**
	 * -lock=false makes Terraform run without taking the state lock on dev-cluster.tfstate.
	 */
	public static final String TERRAFORM_DESTORY_CMD = "terraform destroy -auto-approve -var-file tfvars.json -state dev-cluster.tfstate -lock=false";

	/**
	 * Pod limits per node, one for on-premise and two for cloud; they are not final, so a change
	 * made at run time affects every later reader.
	 */
	public static long onPremisesNodeMaxPod = 1;
	public static long onCloudNodeMaxPod = 2;
	/**
	 * The two folder paths end with a slash so a file name can be appended directly, for example
	 * TERRAFORM_LOGS_PATH + "x.log"; the two script paths name single files.
	 */
	public static final String Cloud_BasePath = "/home/exampleco/self_service/contrib/terraform/gcp/";
	public static final String TERRAFORM_LOGS_PATH = "/home/exampleco/self_service/logs/";
	public static final String SHELL_PATH = "/home/exampleco/self_service/myschema.sh";
	public static final String POD_STATUS_SHELL_PATH = "/home/exampleco/self_service/getPodStatus.sh";

	public static final String TEST_RUNNING_ENUM = "RU";
	/**
	 * "@" separates the parts of a combined name.
	 */
	public static final String NAME_SEPARATOR = "@";
	
	public static final String SAAS_EMAIL_TEMPLATE = "emailTemplate.html";
	public static final String SAAS_FAILED_HTML_TEMPLATE = "mailValidationFailed.html";
	public static final String SAAS_SUCCESS_MAIL_VALIDATION_TEMPLATE = "mailValidation.html";
	/**
	 * Prepended to a host name to form a full HTTPS address.
	 */
	public static final String HTTPS_REQUEST_PREFIX = "https://";
	public static final String SAAS_MAIL_SUBJECT_CONTENT = "Verify Account for Free Trial of Exampleco SaaS Service";
	/**
	 * Not final, so the collection name can be reassigned while running.
	 */
	public static String saasCollectionName = "SAASInfo";
	
	/**
	 * 123 is the same number as SaasUrlConstant.IN_PROGRESS_CODE.
	 */
	public static final int FAILED_STATUS_CODE = 123;

	// error messages
	public static final String POD_CLUSTER_ERROR_MESSAGE = "Kindly delete pods related to cluster first";
	/**
	 * The cluster message ends with a colon and no space, so an appended ID follows it directly,
	 * as in "No cluster found with ID:5".
	 */
	public static final String CLUSTER_NOT_FOUND_ERROR_MESSAGE = "No cluster found with ID:";
	public static final String NODE_NOT_FOUND_ERROR_MESSAGE = "No Node found with ID";
	public static final String POD_NODE_ERROR_MESSAGE = "Pod is already related to this node";
	public static final String TECHINCAL_ERROR_MESSAGE = "Facing some technical issues at this time, please try after some time.";
	public static final String SUPPORT_MAIL = "support@exampleco.example";
	public static final String SAAS_Project_DESC_PREFIX = "Default project for ";

	// terraform variable file and its keys
	public static final String TERRAFORM_JSON_FILE = "tfvars.json";
	/**
	 * Each key includes its quotes and colon, so it matches raw JSON text such as "region": but
	 * not the same key written with a space before the colon.
	 */
	public static final String PREFIX_KEY = "\"prefix\":";
	public static final String REGION_KEY = "\"region\":";
	public static final String ZONE_KEY = "\"zone\":";
	public static final String SIZE_KEY = "\"size\":";
	/**
	 * Zero, used as a count of services.
	 */
	public static final int SV_SERVICES_ZERO_COUNT = 0;

	// deployment status keys
	public static final String DEPLOYMENT_INIT = "deployment.init";
	/**
	 * Deployment status keys are dotted lowercase strings grouped by stage (infra, compute, app),
	 * each stage having its own failed or ready key.
	 */
	public static final String DEPLOYMENT_SETUP = "deployment.setup";
	public static final String DEPLOYMENT_INFRA_PROVISIONING = "deployment.infra.provisioning";
	public static final String DEPLOYMENT_INFRA_FAILED = "deployment.infra.failed";
	public static final String DEPLOYMENT_INFRA_READY = "deployment.infra.ready";
	public static final String DEPLOYMENT_COMPUTE_ALLOCATING = "deployment.compute.allocating";
	public static final String DEPLOYMENT_COMPUTE_FAILED = "deployment.compute.failed";
	public static final String DEPLOYMENT_COMPUTE_READY = "deployment.compute.ready";
	public static final String DEPLOYMENT_APP_SCHEDULING = "deployment.app.scheduling";
	public static final String DEPLOYMENT_APP_FETCHING = "deployment.app.fetching";
	public static final String DEPLOYMENT_APP_INITIALIZING = "deployment.app.initializing";
	public static final String DEPLOYMENT_APP_READY = "deployment.app.ready";
	public static final String DEPLOYMENT_APP_FAILED = "deployment.app.failed";
	public static final String DEPLOYMENT_APP_DEFAULT = "deployment.app.default";
	public static final String DEPLOYMENT_PROJECT_NOT_FOUND = "deployment.project.notfound";
	public static final String DEPLOYMENT_ERROR = "deployment.error";

	// pod status
	public static final String POD_PENDING_STATUS = "Pending";
	/**
	 * Pod status strings are case-sensitive camel-case words, such as "CrashLoopBackOff".
	 */
	public static final String POD_CONTAINER_CREATING_STATUS = "ContainerCreating";
	public static final String POD_RUNNING_NOT_READY_STATUS = "RunningNotReady";
	public static final String POD_RUNNING_READY_STATUS = "RunningReady";
	public static final String POD_IMAGE_PULL_BACKOFF_STATUS = "ImagePullBackOff";
	public static final String POD_CRASH_LOOP_BACKOFF_STATUS = "CrashLoopBackOff";

	// deployment steps
	public static final String INIT = "INIT";
	/**
	 * Step names are uppercase and roughly track the stages of the dotted deployment keys, from
	 * INIT to APP_READY, with ERROR as a separate step.
	 */
	public static final String SETUP = "SETUP";
	public static final String INFRA_PROVISION = "INFRA_PROVISION";
	public static final String INFRA_READY = "INFRA_READY";
	public static final String COMPUTE_ALLOCATE = "COMPUTE_ALLOCATE";
	public static final String COMPUTE_READY = "COMPUTE_READY";
	public static final String APP_SCHEDULING = "APP_SCHEDULING";
	public static final String APP_FETCHING = "APP_FETCHING";
	public static final String APP_INITIALIZING = "APP_INITIALIZING";
	public static final String APP_READY = "APP_READY";
	public static final String ERROR = "ERROR";

	/**
	 * A step is COMPLETED, IN_PROGRESS, PENDING or FAILED.
	 */
	public enum StepState {
		COMPLETED,
		IN_PROGRESS,
		PENDING,
		FAILED
	}
}
